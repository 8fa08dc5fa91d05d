/*
 * Turns communication-check results and gateway status codes into the strings, colors, icons and
 * item-code arrays a screen needs to show a check. Result types arrive as strings such as
 * COMMUNICATE_NORMAL or PASS, and device or SIM states arrive as ints. Each parse method maps its
 * input with a switch or an if-chain and returns a fixed default rather than throwing. The list
 * and solution methods build ordered arrays of item codes. Codes 3, 4 and 5 in those arrays are
 * the same codes the next-action methods turn into a title, description, button text and icon.
 * Every method is static and keeps no state, so they can be called in any order.
 */
package com.draradex.solarmanpro.help;

import android.content.Context;

import com.draradex.solarmanpro.activity.ScanCollectorActivity;
import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.constant.GatewayDeviceSimStatus;
import com.draradex.solarmanpro.constant.GatewayDeviceStatus;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Methods that take a Context accept null and then resolve their resources through
 * MyApplication.getAppContext().
 */
public class CommQualityCheckHelper {

    /**
     * Normalizes a raw result type. Any of the four known names comes back unchanged, while null
     * or any other string (a lowercase variant, for example) becomes COMMUNICATE_MODE_NOT_FOUND,
     * so the result is always one of the four names.
     */
    public static String parseCommCheckResultType(String resultTypeStr) {
        String resultTypeValue = "COMMUNICATE_MODE_NOT_FOUND";

        // Checked first because a switch on a null String throws NullPointerException.
        if (resultTypeStr == null) {
            return resultTypeValue;
        }

        switch (resultTypeStr) {
            case "COMMUNICATE_MODE_NOT_FOUND": {
                resultTypeValue = "COMMUNICATE_MODE_NOT_FOUND";
            }
            break;
            case "NO_COMMUNICATE": {
                resultTypeValue = "NO_COMMUNICATE";
            }
            break;
            case "COMMUNICATE_PROBLEM": {
                resultTypeValue = "COMMUNICATE_PROBLEM";
            }
            break;
            case "COMMUNICATE_NORMAL": {
                resultTypeValue = "COMMUNICATE_NORMAL";
            }
            break;
        }

        return resultTypeValue;
    }

    /**
     * Maps a result type to its localized title: NORMAL, PROBLEM, NO_COMMUNICATE and
     * MODE_NOT_FOUND use result_type_1 to _4 in that order. Null is treated like MODE_NOT_FOUND,
     * but an unrecognized string yields the placeholder "--", so the two fallbacks differ.
     */
    public static String parseCommCheckResultTypeTitleStr(Context ctx, String resultTypeStr) {

        // The fallback must happen before any lookup, because every branch below except the
        // placeholder dereferences ctx.
        if (ctx == null) {
            ctx = MyApplication.getAppContext();
        }

        if (resultTypeStr == null) {
            return ctx.getResources().getString(R.string.comm_check_gateway_result_type_4);
        }

        String emptyStr = "--";

        switch (resultTypeStr) {
            case "NO_COMMUNICATE": {
                return ctx.getResources().getString(R.string.comm_check_gateway_result_type_3);
            }

            case "COMMUNICATE_PROBLEM": {
                return ctx.getResources().getString(R.string.comm_check_gateway_result_type_2);
            }

            case "COMMUNICATE_NORMAL": {
                return ctx.getResources().getString(R.string.comm_check_gateway_result_type_1);
            }

            case "COMMUNICATE_MODE_NOT_FOUND": {
                return ctx.getResources().getString(R.string.comm_check_gateway_result_type_4);
            }

            default: {
                return emptyStr;
            }
        }
    }

    /**
     * Uses the same mapping as the title method but with the desc_1 to desc_4 strings. Null again
     * reads as MODE_NOT_FOUND, and unknown text gives "--".
     */
    public static String parseCommCheckResultTypeDescribeStr(Context ctx, String resultTypeStr) {

        if (ctx == null) {
            ctx = MyApplication.getAppContext();
        }

        if (resultTypeStr == null) {
            return ctx.getResources().getString(R.string.comm_check_gateway_result_type_desc_4);
        }

        String emptyStr = "--";

        switch (resultTypeStr) {
            case "NO_COMMUNICATE": {
                return ctx.getResources().getString(R.string.comm_check_gateway_result_type_desc_3);
            }

            case "COMMUNICATE_PROBLEM": {
                return ctx.getResources().getString(R.string.comm_check_gateway_result_type_desc_2);
            }

            case "COMMUNICATE_NORMAL": {
                return ctx.getResources().getString(R.string.comm_check_gateway_result_type_desc_1);
            }

            case "COMMUNICATE_MODE_NOT_FOUND": {
                return ctx.getResources().getString(R.string.comm_check_gateway_result_type_desc_4);
            }

            default: {
                return emptyStr;
            }
        }
    }

    /**
     * Picks the status icon. Null and unrecognized strings keep the initial not-found icon, so the
     * result is always one of the four drawable ids.
     */
    public static int parseCommCheckResultTypeDrawableRes(String commCheckResultStatus) {
        int drawableId = R.mipmap.ic_comm_checked_not_found;

        if (commCheckResultStatus == null) {
            return drawableId;
        }

        switch (commCheckResultStatus) {
            case "NO_COMMUNICATE": {
                drawableId = R.mipmap.ic_comm_checked_none;
            }
            break;
            case "COMMUNICATE_PROBLEM": {
                drawableId = R.mipmap.ic_comm_checked_risk;
            }
            break;
            case "COMMUNICATE_NORMAL": {
                drawableId = R.mipmap.ic_comm_checked_normal;
            }
            break;
            case "COMMUNICATE_MODE_NOT_FOUND": {
                drawableId = R.mipmap.ic_comm_checked_not_found;
            }
            break;
        }
        return drawableId;
    }

    /**
     * Builds the ordered item codes for the result list, and code 1 always comes first. NORMAL,
     * PROBLEM and NO_COMMUNICATE add 2, then 3 when the action type is one of the two add-to-plant
     * types, then at most one of 4 or 5, chosen by isWifi. MODE_NOT_FOUND adds 2 and 3 the same
     * way but checks both 4 and 5 whatever isWifi says. Example: COMMUNICATE_PROBLEM,
     * ADD_COLLECTOR_TO_PLANT, isWifi false and SIM recharge visible give [1, 2, 3, 5].
     */
    public static int[] parseCommCheckListViewByInfo(ScanCollectorActivity.ActionType actionType, String commCheckResultStatus, boolean isWifi, boolean isGuideSimRecharge) {
        List<Integer> itemList = new ArrayList<>();

        // Replacing null avoids the NullPointerException from switching on null. It also sends a
        // missing status to the MODE_NOT_FOUND branch rather than the default one.
        if (commCheckResultStatus == null) {
            commCheckResultStatus = "COMMUNICATE_MODE_NOT_FOUND";
        }

        itemList.add(1);

        switch (commCheckResultStatus) {
            case "COMMUNICATE_NORMAL":
            case "COMMUNICATE_PROBLEM":
            case "NO_COMMUNICATE": {
                itemList.add(2);

                boolean isShowWifiConfig;
                boolean isShowSimRechargeNew;

                if (ScanCollectorActivity.ActionType.CREATE_PLANT_TO_ADD == actionType || ScanCollectorActivity.ActionType.ADD_COLLECTOR_TO_PLANT == actionType) {
                    itemList.add(3);
                }

                // Only one connection-specific code is possible here: a Wi-Fi gateway can get 4
                // but never 5, and any other gateway can get 5 but never 4.
                if (isWifi) {
                    isShowWifiConfig = ApplicationHelper.checkWifiConfigVisibility();

                    if (isShowWifiConfig) {
                        itemList.add(4);
                    }
                } else {
                    isShowSimRechargeNew = ApplicationHelper.checkSimRechargeVisibility(isGuideSimRecharge);

                    if (isShowSimRechargeNew) {
                        itemList.add(5);
                    }
                }

            }
            break;
            case "COMMUNICATE_MODE_NOT_FOUND": {
                itemList.add(2);

                boolean isShowWifiConfig;
                boolean isShowSimRechargeNew;

                if (ScanCollectorActivity.ActionType.CREATE_PLANT_TO_ADD == actionType || ScanCollectorActivity.ActionType.ADD_COLLECTOR_TO_PLANT == actionType) {
                    itemList.add(3);
                }

                // Unlike the branch above, both visibility checks run here, so this path can yield
                // both 4 and 5, for example [1, 2, 4, 5].
                isShowWifiConfig = ApplicationHelper.checkWifiConfigVisibility();

                if (isShowWifiConfig) {
                    itemList.add(4);
                }

                isShowSimRechargeNew = ApplicationHelper.checkSimRechargeVisibility(isGuideSimRecharge);

                if (isShowSimRechargeNew) {
                    itemList.add(5);
                }

            }
            break;
            // Reached only for non-null strings outside the four names. This branch never adds
            // code 2, so with a matching action type and both checks true it yields [1, 3, 4, 5].
            default: {
                boolean isShowWifiConfig;
                boolean isShowSimRechargeNew;

                if (ScanCollectorActivity.ActionType.CREATE_PLANT_TO_ADD == actionType || ScanCollectorActivity.ActionType.ADD_COLLECTOR_TO_PLANT == actionType) {
                    itemList.add(3);
                }

                isShowWifiConfig = ApplicationHelper.checkWifiConfigVisibility();

                if (isShowWifiConfig) {
                    itemList.add(4);
                }

                isShowSimRechargeNew = ApplicationHelper.checkSimRechargeVisibility(isGuideSimRecharge);

                if (isShowSimRechargeNew) {
                    itemList.add(5);
                }
            }
            break;
        }

        // Copies the codes into a primitive array in insertion order, which is the order the
        // caller receives.
        int items[] = new int[itemList.size()];

        for (int i = 0; i < itemList.size(); i++) {
            Integer itemValue = itemList.get(i);

            if (itemValue != null) {
                items[i] = itemValue;
            }
        }
        return items;
    }

    /**
     * Builds item codes for the suggested solutions, or returns null when there are none.
     * COMMUNICATE_PROBLEM gives 2 and, if wifiFaultSolution is set, 6. NO_COMMUNICATE gives the
     * same, then 4 or 5 picked by isWifi as in the list method. NORMAL, MODE_NOT_FOUND, null and
     * unknown strings give null. Example: NO_COMMUNICATE, wifiFaultSolution true, isWifi true and
     * Wi-Fi config visible yield [2, 6, 4].
     */
    public static int[] parseCommCheckSolutionViewByInfo(String commCheckResultStatus, boolean wifiFaultSolution, boolean isWifi, boolean isGuideSimRecharge) {
        List<Integer> itemList = new ArrayList<>();

        if (commCheckResultStatus == null) {
            commCheckResultStatus = "COMMUNICATE_MODE_NOT_FOUND";
        }

        switch (commCheckResultStatus) {
            // This branch never reads isWifi or isGuideSimRecharge, so 4 and 5 cannot appear for a
            // problem result.
            case "COMMUNICATE_PROBLEM": {
                itemList.add(2);
                boolean isShowManual = wifiFaultSolution;

                if (isShowManual) {
                    itemList.add(6);
                }
            }
            break;
            case "NO_COMMUNICATE": {
                itemList.add(2);

                boolean isShowManual = wifiFaultSolution;

                if (isShowManual) {
                    itemList.add(6);
                }

                boolean isShowWifiConfig;
                boolean isShowSimRechargeNew;
                if (isWifi) {
                    isShowWifiConfig = ApplicationHelper.checkWifiConfigVisibility();
                    if (isShowWifiConfig) {
                        itemList.add(4);
                    }
                } else {
                    isShowSimRechargeNew = ApplicationHelper.checkSimRechargeVisibility(isGuideSimRecharge);
                    if (isShowSimRechargeNew) {
                        itemList.add(5);
                    }
                }
            }
            break;
            case "COMMUNICATE_NORMAL":
            case "COMMUNICATE_MODE_NOT_FOUND":
            default: {
                // Clearing the list forces the null return below, so callers must check for null
                // rather than for an empty array.
                itemList.clear();
            }
        }

        if (itemList.isEmpty()) {
            return null;
        }

        int items[] = new int[itemList.size()];

        for (int i = 0; i < itemList.size(); i++) {
            Integer itemValue = itemList.get(i);

            if (itemValue != null) {
                items[i] = itemValue;
            }
        }
        return items;
    }

    /**
     * Decides whether the gateway is Wi-Fi from its communication mode string through
     * CollectorHelper, then delegates to the boolean overload.
     */
    public static GatewayDeviceStatus parseDeviceStatusByStatus(String communicationMode, int status) {
        return parseDeviceStatusByStatus(CollectorHelper.checkGatewayIsWifiDevice(communicationMode), status);
    }

    /**
     * Wi-Fi and other gateways use separate enum constants, so the same int can become NORMAL or
     * WIFI_NORMAL depending on isWifi.
     */
    public static GatewayDeviceStatus parseDeviceStatusByStatus(boolean isWifi, int status) {

        if (isWifi) {
            return parseWifiDeviceStatusByStatus(status);
        } else {
            return parseNonWifiDeviceStatusByStatus(status);
        }
    }

    /**
     * Compares the int with each constant's own status value in the order NONE, NORMAL, OFFLINE,
     * ALERT, and the first match wins. Any unmatched code falls back to NONE, so the result is
     * never null.
     */
    public static GatewayDeviceStatus parseNonWifiDeviceStatusByStatus(int status) {

        if (status == GatewayDeviceStatus.NONE.getStatus()) {
            return GatewayDeviceStatus.NONE;
        } else if (status == GatewayDeviceStatus.NORMAL.getStatus()) {
            return GatewayDeviceStatus.NORMAL;
        } else if (status == GatewayDeviceStatus.OFFLINE.getStatus()) {
            return GatewayDeviceStatus.OFFLINE;
        } else if (status == GatewayDeviceStatus.ALERT.getStatus()) {
            return GatewayDeviceStatus.ALERT;
        } else {
            return GatewayDeviceStatus.NONE;
        }
    }

    /**
     * Mirrors the non-Wi-Fi parser using the WIFI_ constants, and unmatched codes give WIFI_NONE.
     */
    public static GatewayDeviceStatus parseWifiDeviceStatusByStatus(int status) {

        if (status == GatewayDeviceStatus.WIFI_NONE.getStatus()) {
            return GatewayDeviceStatus.WIFI_NONE;
        } else if (status == GatewayDeviceStatus.WIFI_NORMAL.getStatus()) {
            return GatewayDeviceStatus.WIFI_NORMAL;
        } else if (status == GatewayDeviceStatus.WIFI_OFFLINE.getStatus()) {
            return GatewayDeviceStatus.WIFI_OFFLINE;
        } else if (status == GatewayDeviceStatus.WIFI_ALERT.getStatus()) {
            return GatewayDeviceStatus.WIFI_ALERT;
        } else {
            return GatewayDeviceStatus.WIFI_NONE;
        }
    }

    /**
     * Wi-Fi and non-Wi-Fi constants share one string each for normal, offline and alert (status_1
     * to _3). NONE, WIFI_NONE, any other constant and null all show "--".
     */
    public static String parseCommCheckDeviceStatusStr(Context ctx, GatewayDeviceStatus gatewayDeviceStatus) {

        if (ctx == null) {
            ctx = MyApplication.getAppContext();
        }

        if (gatewayDeviceStatus == null) {
            return "--";
        }

        switch (gatewayDeviceStatus) {
            case NORMAL:
            case WIFI_NORMAL: {
                return ctx.getResources().getString(R.string.comm_check_gateway_status_1);
            }

            case OFFLINE:
            case WIFI_OFFLINE: {
                return ctx.getResources().getString(R.string.comm_check_gateway_status_2);
            }

            case ALERT:
            case WIFI_ALERT: {
                return ctx.getResources().getString(R.string.comm_check_gateway_status_3);
            }

            default: {
                return "--";
            }
        }
    }

    /**
     * Checks the seven SIM constants in the order shown, so the first match wins, and returns NONE
     * for any unmatched code.
     */
    public static GatewayDeviceSimStatus parseDeviceSimStatusByStatus(int status) {
        if (status == GatewayDeviceSimStatus.NONE.getStatus()) {
            return GatewayDeviceSimStatus.NONE;
        } else if (status == GatewayDeviceSimStatus.INACTIVATED.getStatus()) {
            return GatewayDeviceSimStatus.INACTIVATED;
        } else if (status == GatewayDeviceSimStatus.ARREARS.getStatus()) {
            return GatewayDeviceSimStatus.ARREARS;
        } else if (status == GatewayDeviceSimStatus.EXPIRE.getStatus()) {
            return GatewayDeviceSimStatus.EXPIRE;
        } else if (status == GatewayDeviceSimStatus.NORMAL.getStatus()) {
            return GatewayDeviceSimStatus.NORMAL;
        } else if (status == GatewayDeviceSimStatus.PROCESSING.getStatus()) {
            return GatewayDeviceSimStatus.PROCESSING;
        } else if (status == GatewayDeviceSimStatus.LOGOUT.getStatus()) {
            return GatewayDeviceSimStatus.LOGOUT;
        } else {
            return GatewayDeviceSimStatus.NONE;
        }
    }

    /**
     * The six SIM states other than NONE map to sim_status_1 to _6, while NONE, any other constant
     * and null show "--".
     */
    public static String parseCommCheckDeviceSimStatusStr(Context ctx, GatewayDeviceSimStatus gatewayDeviceSimStatus) {

        if (ctx == null) {
            ctx = MyApplication.getAppContext();
        }

        if (gatewayDeviceSimStatus == null) {
            return "--";
        }

        switch (gatewayDeviceSimStatus) {
            case INACTIVATED: {
                return ctx.getResources().getString(R.string.comm_check_gateway_sim_status_1);
            }

            case ARREARS: {
                return ctx.getResources().getString(R.string.comm_check_gateway_sim_status_2);
            }

            case EXPIRE: {
                return ctx.getResources().getString(R.string.comm_check_gateway_sim_status_3);
            }

            case NORMAL: {
                return ctx.getResources().getString(R.string.comm_check_gateway_sim_status_4);
            }

            case PROCESSING: {
                return ctx.getResources().getString(R.string.comm_check_gateway_sim_status_5);
            }

            case LOGOUT: {
                return ctx.getResources().getString(R.string.comm_check_gateway_sim_status_6);
            }

            default: {
                return "--";
            }
        }
    }

    /**
     * Only the exact upper-case strings PASS, WARN and FAIL are localized; null or any other text
     * shows "--".
     */
    public static String parseCommCheckResultStatusStr(Context ctx, String status) {
        if (ctx == null) {
            ctx = MyApplication.getAppContext();
        }

        if (status == null) {
            return "--";
        }

        switch (status) {
            case "PASS": {
                return ctx.getResources().getString(R.string.comm_check_gateway_result_pass);
            }

            case "WARN": {
                return ctx.getResources().getString(R.string.comm_check_gateway_result_warn);
            }

            case "FAIL": {
                return ctx.getResources().getString(R.string.comm_check_gateway_result_fail);
            }

            default: {
                return "--";
            }
        }
    }

    /**
     * Null and unrecognized statuses fall back to the pass color, unlike the drawable method
     * below, which falls back to the fault icon.
     */
    public static int parseCommCheckResultStatusTextColorRes(String status) {
        int colorId = R.color.comm_check_result_text_color_pass;

        if (status == null) {
            return colorId;
        }

        switch (status) {
            case "FAIL": {
                colorId = R.color.comm_check_result_text_color_fail;
            }
            break;
            case "WARN": {
                colorId = R.color.comm_check_result_text_color_warn;
            }
            break;
            case "PASS": {
                colorId = R.color.comm_check_result_text_color_pass;
            }
            break;
        }
        return colorId;
    }

    /**
     * Defaults to the fault icon, so a null or unknown status is drawn like FAIL.
     */
    public static int parseCommCheckResultStatusDrawableRes(String status) {
        int drawableId = R.mipmap.ic_comm_result_status_fault;

        if (status == null) {
            return drawableId;
        }

        switch (status) {
            case "FAIL": {
                drawableId = R.mipmap.ic_comm_result_status_fault;
            }
            break;
            case "WARN": {
                drawableId = R.mipmap.ic_comm_result_status_warn;
            }
            break;
            case "PASS": {
                drawableId = R.mipmap.ic_comm_result_status_pass;
            }
            break;
        }

        return drawableId;
    }

    /**
     * Codes 3, 4 and 5 are the same codes the list and solution builders add. The resource
     * suffixes do not follow the code order: 4 uses title3 and 5 uses title2. Other codes,
     * including 1, 2 and 6, give "--".
     */
    public static String parseCommCheckNextActionTitleStr(Context ctx, int type) {
        if (ctx == null) {
            ctx = MyApplication.getAppContext();
        }

        switch (type) {
            case 3: {
                return ctx.getResources().getString(R.string.comm_quality_check_next_action_title1);
            }
            case 4: {
                return ctx.getResources().getString(R.string.comm_quality_check_next_action_title3);
            }
            case 5: {
                return ctx.getResources().getString(R.string.comm_quality_check_next_action_title2);
            }
            default: {
                return "--";
            }
        }
    }

    /**
     * Uses the same pairing as the title method (3 to desc1, 4 to desc3, 5 to desc2), so each
     * title and description stay matched.
     */
    public static String parseCommCheckNextActionDescStr(Context ctx, int type) {
        if (ctx == null) {
            ctx = MyApplication.getAppContext();
        }

        switch (type) {
            case 3: {
                return ctx.getResources().getString(R.string.comm_quality_check_next_action_desc1);
            }
            case 4: {
                return ctx.getResources().getString(R.string.comm_quality_check_next_action_desc3);
            }
            case 5: {
                return ctx.getResources().getString(R.string.comm_quality_check_next_action_desc2);
            }
            default: {
                return "--";
            }
        }
    }

    /**
     * Gives the action text for codes 3, 4 and 5, again paired as text1, text3 and text2; other
     * codes give "--".
     */
    public static String parseCommCheckNextActionStr(Context ctx, int type) {
        if (ctx == null) {
            ctx = MyApplication.getAppContext();
        }

        switch (type) {
            case 3: {
                return ctx.getResources().getString(R.string.comm_quality_check_next_action_text1);
            }
            case 4: {
                return ctx.getResources().getString(R.string.comm_quality_check_next_action_text3);
            }
            case 5: {
                return ctx.getResources().getString(R.string.comm_quality_check_next_action_text2);
            }
            default: {
                return "--";
            }
        }
    }

    /**
     * Returns -1 for any code other than 3, 4 or 5, and -1 is not a valid resource id, so callers
     * must check for it before loading an image.
     */
    public static int parseCommCheckNextActionTitleDrawableRes(int type) {
        int drawableId = -1;

        switch (type) {
            case 3: {
                drawableId = R.mipmap.ic_comm_add_sub_device;
            }
            break;
            case 4: {
                drawableId = R.mipmap.ic_comm_wifi_config;
            }
            break;
            case 5: {
                drawableId = R.mipmap.ic_comm_sim_recharge;
            }
            break;
        }
        return drawableId;
    }
}
