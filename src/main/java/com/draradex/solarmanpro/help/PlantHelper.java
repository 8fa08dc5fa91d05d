/*
 * Turns raw plant data (status codes, type keys, numeric strings and counting-method names) into
 * display text, icons, colors, styled value-and-unit spans and picker option lists for plant
 * screens. Every method is static and keeps no state, so calls can come in any order. Most follow
 * one pattern. A null context is replaced by the application context. Null, empty or unknown input
 * maps to a placeholder such as "--", "" or -1. Valid input goes to a string lookup, or to
 * UnitUtil, FormatUtil or SpannableUtil for numbers. Numeric helpers report NumberFormatException
 * through ExceptionUtil and show the placeholder instead of failing.
 */
package com.draradex.solarmanpro.help;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.constant.DeviceType;
import com.draradex.solarmanpro.constant.PlantCumulativeElecType;
import com.draradex.solarmanpro.constant.PlantDetailViewType;
import com.draradex.solarmanpro.okhttp.requestBean.PlantCumulativeElecInfoReqBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantCumulativeElecInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantRealTimeRetBean;
import com.draradex.solarmanpro.util.BigDecimalUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.FormatUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.SpannableUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.UnitUtil;
import com.sunbeatsolar.business.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Has no fields and only static methods, so it is used without an instance. Option builders pair a
 * localized label with the raw key in a SingleListEntity, so a picker can show one and send back
 * the other unchanged.
 */
public class PlantHelper {

    /**
     * Asks the shared PermissionHelper whether the current user holds the fixed inner permission
     * key written here. The list-page and detail-page checks differ only in that key, so each page
     * guard must keep its own literal.
     */
    public static boolean checkIsHasPermission2PlantListPage() {
        return PermissionHelper.getInstance().checkIsHasInnerPermission("A/B/A1");
    }

    public static boolean checkIsHasPermission2PlantDetailPage() {
        return PermissionHelper.getInstance().checkIsHasInnerPermission("A/B/A6");
    }

    /**
     * Maps a communication-status code to an icon. The string match is exact and case-sensitive,
     * so a lowercase or padded code, the empty string and null all get the unknown icon. The color
     * and label mappers that follow accept the same four codes, so a new code has to be added to
     * all three to stay consistent.
     */
    public static int parsePlantCommStatusDrawableRes(String commStatus) {
        // The null test has to come before the switch, because switching on a null String throws
        // NullPointerException instead of reaching default.
        if (commStatus == null) {
            return R.mipmap.ic_plant_unknown;
        }
        switch (commStatus) {
            case "ALL_OFFLINE":
                return R.mipmap.ic_plant_offline_all;
            case "PARTIAL_OFFLINE":
                return R.mipmap.ic_plant_offline_part;
            case "NO_DEVICE":
                return R.mipmap.ic_plant_no_device;
            case "NORMAL":
                return R.mipmap.ic_plant_normal;
            case "":
            default:
                return R.mipmap.ic_plant_unknown;
        }
    }

    /**
     * Color counterpart of the icon mapper above. It uses the same four codes and the same unknown
     * fallback for null, empty or unrecognized input, so icon and color always agree for a given
     * code.
     */
    public static int parsePlantCommStatusColorRes(String commStatus) {
        if (commStatus == null) {
            return R.color.plant_unknown_color;
        }
        switch (commStatus) {
            case "ALL_OFFLINE":
                return R.color.plant_comm_offline_all_color;
            case "PARTIAL_OFFLINE":
                return R.color.plant_comm_offline_part_color;
            case "NO_DEVICE":
                return R.color.plant_comm_no_device_color;
            case "NORMAL":
                return R.color.plant_comm_normal_color;
            case "":
            default:
                return R.color.plant_unknown_color;
        }
    }

    /**
     * Returns the localized label for a communication status, or "--" for null, empty or unknown
     * codes. Swapping a null context for the application context lets callers without an Activity
     * still resolve strings. Note that the string-resource suffixes do not follow the case order
     * (ALL_OFFLINE uses status_3, NORMAL uses status_1).
     */
    public static String parsePlantCommStatusDesc(Context context, String commStatus) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        if (commStatus == null) {
            return "--";
        }
        switch (commStatus) {
            case "ALL_OFFLINE":
                return context.getResources().getString(R.string.plant_comm_status_3);
            case "PARTIAL_OFFLINE":
                return context.getResources().getString(R.string.plant_comm_status_4);
            case "NO_DEVICE":
                return context.getResources().getString(R.string.plant_comm_status_2);
            case "NORMAL":
                return context.getResources().getString(R.string.plant_comm_status_1);
            case "":
            default:
                return "--";
        }
    }

    /**
     * Only "ALERTING" and "NORMAL" are recognized. Every other value, including null and "", falls
     * to the unknown icon, which it shares with the communication-status mapper above.
     */
    public static int parsePlantAlertStatusDrawableRes(String alarmStatus) {
        if (alarmStatus == null) {
            return R.mipmap.ic_plant_unknown;
        }
        switch (alarmStatus) {
            case "ALERTING":
                return R.mipmap.ic_plant_alert;
            case "NORMAL":
                return R.mipmap.ic_plant_no_alert;
            case "":
            default:
                return R.mipmap.ic_plant_unknown;
        }
    }

    /**
     * Color for the alert status, keyed on the same two codes as the icon mapper. Anything else
     * gets the shared unknown color.
     */
    public static int parsePlantAlertStatusColorRes(String alarmStatus) {
        if (alarmStatus == null) {
            return R.color.plant_unknown_color;
        }
        switch (alarmStatus) {
            case "ALERTING":
                return R.color.plant_alert_ing_color;
            case "NORMAL":
                return R.color.plant_alert_none_color;
            case "":
            default:
                return R.color.plant_unknown_color;
        }
    }

    /**
     * Localized alert-status label. ALERTING uses the _2 string and NORMAL the _1 string. Null,
     * empty or unknown input gives "--" without touching the resources.
     */
    public static String parsePlantAlertStatusDesc(Context context, String alarmStatus) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        if (alarmStatus == null) {
            return "--";
        }
        switch (alarmStatus) {
            case "ALERTING":
                return context.getResources().getString(R.string.plant_alert_status_2);
            case "NORMAL":
                return context.getResources().getString(R.string.plant_alert_status_1);
            case "":
            default:
                return "--";
        }
    }

    /**
     * Returns the default picture for a plant type, or -1 for null, empty or unlisted types.
     * "POVERTY_ALLEVIATION" has a text label in parsePlantTypeStr but no picture here and also
     * gets -1. Callers must check for -1 before using the result as a resource.
     */
    public static int parsePlantTypeDrawableRes(String plantType) {
        if (plantType == null) {
            return -1;
        }
        switch (plantType) {
            case "HOUSE_ROOF":
                return R.mipmap.ic_plant_def_2;
            case "COMMERCIAL_ROOF":
                return R.mipmap.ic_plant_def_4;
            case "INDUSTRIAL_ROOF":
                return R.mipmap.ic_plant_def_3;
            case "GROUND":
                return R.mipmap.ic_plant_def_1;
            case "":
            default:
                return -1;
        }
    }

    /**
     * Builds the plant-type picker options in a fixed order: house roof, commercial roof,
     * industrial roof, ground. Each entry holds the localized label and the raw key, so the chosen
     * key can be sent back unchanged. "POVERTY_ALLEVIATION" is not offered even though
     * parsePlantTypeStr can label it. A null context is passed on and replaced further down.
     */
    public static List<SingleListEntity> formatSupportedPlantTypeList(Context context) {
        List<SingleListEntity> tempList = new ArrayList<>();
        tempList.add(formatPlantTypeSingleEntity(context, "HOUSE_ROOF"));
        tempList.add(formatPlantTypeSingleEntity(context, "COMMERCIAL_ROOF"));
        tempList.add(formatPlantTypeSingleEntity(context, "INDUSTRIAL_ROOF"));
        tempList.add(formatPlantTypeSingleEntity(context, "GROUND"));
        return tempList;
    }

    /**
     * Wraps the label from parseAssociateUserActionTypeStr and the raw key in one entity. An
     * unknown key still travels in the entity, with "--" as its label.
     */
    public static SingleListEntity formatAssociateUserActionTypeEntity(Context context, String userType) {
        return new SingleListEntity(parseAssociateUserActionTypeStr(context, userType), userType);
    }

    /**
     * Labels a user-association action. "CHOOSE_ADDED" has a label here but is never offered by
     * formatAssociateUserEntities. Unlike most mappers in this class there is no explicit
     * empty-string case, but "" still reaches default and gives "--".
     */
    public static String parseAssociateUserActionTypeStr(Context context, String userType) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        if (userType == null) {
            return "--";
        }
        switch (userType) {
            case "CHOOSE_ADDED":
                return context.getResources().getString(R.string.associate_relation_type_user_1);
            case "CHOOSE_EXISTED":
                return context.getResources().getString(R.string.associate_relation_type_user_2);
            case "CREATE_NEW":
                return context.getResources().getString(R.string.associate_relation_type_user_3);
            default:
                return "--";
        }
    }

    /**
     * Business counterpart of formatAssociateUserActionTypeEntity: the label from
     * parseAssociateBusinessActionTypeStr plus the raw key.
     */
    public static SingleListEntity formatAssociateBusinessActionTypeEntity(Context context, String businessType) {
        return new SingleListEntity(parseAssociateBusinessActionTypeStr(context, businessType), businessType);
    }

    /**
     * Labels a business-association action with the same three keys as the user variant but
     * separate string resources, so the two lists can read differently. Unknown, empty or null
     * keys give "--".
     */
    public static String parseAssociateBusinessActionTypeStr(Context context, String businessType) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        if (businessType == null) {
            return "--";
        }
        switch (businessType) {
            case "CHOOSE_ADDED":
                return context.getResources().getString(R.string.associate_relation_type_business_1);
            case "CHOOSE_EXISTED":
                return context.getResources().getString(R.string.associate_relation_type_business_2);
            case "CREATE_NEW":
                return context.getResources().getString(R.string.associate_relation_type_business_3);
            default:
                return "--";
        }
    }

    /**
     * Offers the "CHOOSE_EXISTED" and "CREATE_NEW" user options only when PermissionHelper grants
     * the fixed inner key checked here. Without it the returned list is empty rather than null, so
     * callers must cope with a picker that has no options.
     */
    public static List<SingleListEntity> formatAssociateUserEntities(Context context) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        List<SingleListEntity> tempList = new ArrayList<>();
        if (PermissionHelper.getInstance().checkIsHasInnerPermission("D/D/A7")) {
            tempList.add(formatAssociateUserActionTypeEntity(context, "CHOOSE_EXISTED"));
            tempList.add(formatAssociateUserActionTypeEntity(context, "CREATE_NEW"));
        }
        return tempList;
    }

    /**
     * Same permission-gated pair as formatAssociateUserEntities, but for businesses and under a
     * different fixed key. The list is empty when the key is not granted.
     */
    public static List<SingleListEntity> formatAssociateBusinessEntities(Context context) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        List<SingleListEntity> tempList = new ArrayList<>();
        if (PermissionHelper.getInstance().checkIsHasInnerPermission("D/D/A3")) {
            tempList.add(formatAssociateBusinessActionTypeEntity(context, "CHOOSE_EXISTED"));
            tempList.add(formatAssociateBusinessActionTypeEntity(context, "CREATE_NEW"));
        }
        return tempList;
    }

    /**
     * Pairs the plant-type label with its raw key. A null key yields the label "--" and a null key
     * inside the entity.
     */
    public static SingleListEntity formatPlantTypeSingleEntity(Context context, String plantType) {
        return new SingleListEntity(parsePlantTypeStr(context, plantType), plantType);
    }

    /**
     * Labels five plant-type keys, one more than the picker offers, so plants stored as
     * "POVERTY_ALLEVIATION" still display a name. Null, empty or unknown keys give "--".
     */
    public static String parsePlantTypeStr(Context context, String plantType) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        if (plantType == null) {
            return "--";
        }
        switch (plantType) {
            case "HOUSE_ROOF":
                return context.getResources().getString(R.string.plant_type_text1);
            case "COMMERCIAL_ROOF":
                return context.getResources().getString(R.string.plant_type_text2);
            case "INDUSTRIAL_ROOF":
                return context.getResources().getString(R.string.plant_type_text3);
            case "GROUND":
                return context.getResources().getString(R.string.plant_type_text4);
            case "POVERTY_ALLEVIATION":
                return context.getResources().getString(R.string.plant_type_text5);
            case "":
            default:
                return "--";
        }
    }

    /**
     * Builds the grid-type picker with four of the six keys that parsePlantGridTypeStr knows.
     * "OFF_GRID" and "GROUND_FULLY" can be displayed but not chosen here. The order of the adds is
     * the order shown to the user.
     */
    public static List<SingleListEntity> formatSupportedPlantGridTypeList(Context context) {
        List<SingleListEntity> tempList = new ArrayList<>();
        tempList.add(formatPlantGridTypeSingleEntity(context, "DISTRIBUTED_FULLY"));
        tempList.add(formatPlantGridTypeSingleEntity(context, "EXCESS"));
        tempList.add(formatPlantGridTypeSingleEntity(context, "BATTERY_BACKUP"));
        tempList.add(formatPlantGridTypeSingleEntity(context, "CENTRALIZED_FULLY"));
        return tempList;
    }

    /**
     * Pairs a grid-type label with its raw key, as the plant-type variant does.
     */
    public static SingleListEntity formatPlantGridTypeSingleEntity(Context context, String plantGridType) {
        return new SingleListEntity(parsePlantGridTypeStr(context, plantGridType), plantGridType);
    }

    /**
     * Labels all six grid-type keys known to this class, including the two the picker leaves out.
     * The string-resource suffixes follow the case order 1 to 6 here. Null, empty or unknown keys
     * give "--".
     */
    public static String parsePlantGridTypeStr(Context context, String plantGridType) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        if (plantGridType == null) {
            return "--";
        }
        switch (plantGridType) {
            case "DISTRIBUTED_FULLY":
                return context.getResources().getString(R.string.plant_grid_type_text1);
            case "EXCESS":
                return context.getResources().getString(R.string.plant_grid_type_text2);
            case "OFF_GRID":
                return context.getResources().getString(R.string.plant_grid_type_text3);
            case "BATTERY_BACKUP":
                return context.getResources().getString(R.string.plant_grid_type_text4);
            case "GROUND_FULLY":
                return context.getResources().getString(R.string.plant_grid_type_text5);
            case "CENTRALIZED_FULLY":
                return context.getResources().getString(R.string.plant_grid_type_text6);
            case "":
            default:
                return "--";
        }
    }

    /**
     * True only for "EXCESS" and "BATTERY_BACKUP". Calling equals on the literal makes null return
     * false instead of throwing. These two are also the grid types for which
     * parsePlantDetailViewByGridType adds the flow, consumption, grid and self-use sections.
     */
    public static boolean checkIsNeedSelfUseRateByGridType(String gridType) {
        return "EXCESS".equals(gridType) || "BATTERY_BACKUP".equals(gridType);
    }

    /**
     * Title for an extra step offered after creating a plant. "Select label" is matched as a
     * literal key with a space, unlike the uppercase keys. The title, description and remark
     * mappers must keep the same key set. The resource suffixes do not follow case order (gateway
     * is title2, member is title1), so match new entries by key rather than by position.
     */
    public static String parsePlantOtherOperationTitle(Context context, String operationType) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        if (operationType == null) {
            return "--";
        }
        switch (operationType) {
            case "ADD_GATEWAY_DEVICE":
                return context.getResources().getString(R.string.plant_create_other_operation_title2);
            case "ASSOCIATED_MEMBER":
                return context.getResources().getString(R.string.plant_create_other_operation_title1);
            case "ADD_SUBSYSTEM":
                return context.getResources().getString(R.string.plant_create_other_operation_title4);
            case "ASSOCIATED_USER":
                return context.getResources().getString(R.string.plant_create_other_operation_title5);
            case "ASSOCIATED_BUSINESS":
                return context.getResources().getString(R.string.plant_create_other_operation_title6);
            case "Select label":
                return context.getResources().getString(R.string.plant_create_other_operation_title3);
            case "":
            default:
                return "--";
        }
    }

    /**
     * Description for the same six operation keys as the title mapper, using the same
     * key-to-suffix pairing, for example ADD_SUBSYSTEM to desc4. Anything else gives "--".
     */
    public static String parsePlantOtherOperationDesc(Context context, String operationType) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        if (operationType == null) {
            return "--";
        }
        switch (operationType) {
            case "ADD_GATEWAY_DEVICE":
                return context.getResources().getString(R.string.plant_create_other_operation_desc2);
            case "ASSOCIATED_MEMBER":
                return context.getResources().getString(R.string.plant_create_other_operation_desc1);
            case "ADD_SUBSYSTEM":
                return context.getResources().getString(R.string.plant_create_other_operation_desc4);
            case "ASSOCIATED_USER":
                return context.getResources().getString(R.string.plant_create_other_operation_desc5);
            case "ASSOCIATED_BUSINESS":
                return context.getResources().getString(R.string.plant_create_other_operation_desc6);
            case "Select label":
                return context.getResources().getString(R.string.plant_create_other_operation_desc3);
            case "":
            default:
                return "--";
        }
    }

    /**
     * All six recognized operation keys share one remark string. Only null, empty or unknown keys
     * give "--", so the remark shows exactly when the title does.
     */
    public static String parsePlantOtherOperationRemark(Context context, String operationType) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        if (operationType == null) {
            return "--";
        }
        switch (operationType) {
            case "ADD_GATEWAY_DEVICE":
            case "ASSOCIATED_MEMBER":
            case "ADD_SUBSYSTEM":
            case "ASSOCIATED_USER":
            case "ASSOCIATED_BUSINESS":
            case "Select label":
                return context.getResources().getString(R.string.plant_create_other_operation_remark1);
            case "":
            default:
                return "--";
        }
    }

    /**
     * Localized grid-flow state for the four known codes. "UNKNOWN" is a real code with its own
     * label, while null, empty or unlisted codes give "--" instead.
     */
    public static String parsePlantGridStatusStr(Context context, String plantGridStatus) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        if (plantGridStatus == null) {
            return "--";
        }
        switch (plantGridStatus) {
            case "STATIC":
                return context.getResources().getString(R.string.plant_grid_status_text1);
            case "GRID_CONNECTED":
                return context.getResources().getString(R.string.plant_grid_status_text2);
            case "PURCHASE":
                return context.getResources().getString(R.string.plant_grid_status_text3);
            case "UNKNOWN":
                return context.getResources().getString(R.string.plant_grid_status_text4);
            case "":
            default:
                return "--";
        }
    }

    /**
     * Localized battery state. Like the grid-state mapper, "UNKNOWN" gets its own text4 label,
     * while null, empty or unlisted codes give the "--" placeholder.
     */
    public static String parsePlantBatteryStatusStr(Context context, String plantBatteryStatus) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        if (plantBatteryStatus == null) {
            return "--";
        }
        switch (plantBatteryStatus) {
            case "STATIC":
                return context.getResources().getString(R.string.plant_battery_status_text1);
            case "CHARGE":
                return context.getResources().getString(R.string.plant_battery_status_text2);
            case "DISCHARGE":
                return context.getResources().getString(R.string.plant_battery_status_text3);
            case "UNKNOWN":
                return context.getResources().getString(R.string.plant_battery_status_text4);
            case "":
            default:
                return "--";
        }
    }

    /**
     * Shortcut for non-battery power. The list and detail variants both end up with value size 15
     * and unit size 11, so today they differ only in name.
     */
    public static SpannableStringBuilder parsePlantListPowerStr(Context context, String power) {
        return parsePlantListPowerStr(context, power, false);
    }

    public static SpannableStringBuilder parsePlantDetailPowerStr(Context context, String power) {
        return parsePlantDetailPowerStr(context, power, false);
    }

    /**
     * With isBattery set, the sign is dropped before formatting. For example "-1500" and "1500"
     * render the same, so any direction must be shown by other means.
     */
    public static SpannableStringBuilder parsePlantListPowerStr(Context context, String power, boolean isBattery) {
        return parsePlantPowerStr(context, power, isBattery, 15, 11);
    }

    public static SpannableStringBuilder parsePlantDetailPowerStr(Context context, String power, boolean isBattery) {
        return parsePlantPowerStr(context, power, isBattery, 15, 11);
    }

    /**
     * Core of the power formatters. A string that passes StringUtil.isStringValueValid is parsed
     * and handed to UnitUtil.convertPower with the pattern "#0.##" and the two text sizes. An
     * invalid string, or one that Double.parseDouble rejects, yields "--" with no unit at the same
     * sizes, so row layout does not jump. Only the parse failure is reported to ExceptionUtil.
     */
    public static SpannableStringBuilder parsePlantPowerStr(Context context, String power, boolean isBattery, int valueSize, int unitSize) {
        SpannableStringBuilder spannableStringBuilder;
        if (StringUtil.isStringValueValid(power)) {
            try {
                // Math.abs is applied to the parsed double before conversion, so a battery value
                // of -0.5 is passed on as 0.5. Non-battery values keep their sign.
                spannableStringBuilder = UnitUtil.convertPower("#0.##", isBattery ? Math.abs(Double.parseDouble(power)) : Double.parseDouble(power), valueSize, unitSize, context);
            } catch (NumberFormatException e) {
                ExceptionUtil.handleException(e);
                spannableStringBuilder = SpannableUtil.getValueWithUnit("--", null, valueSize, unitSize);
            }
        } else {
            spannableStringBuilder = SpannableUtil.getValueWithUnit("--", null, valueSize, unitSize);
        }
        return spannableStringBuilder;
    }

    /**
     * List shortcut for energy. It uses the same 15/11 sizes as the detail shortcut.
     */
    public static SpannableStringBuilder parsePlantListEnergyStr(Context context, String energy) {
        return parsePlantEnergyStr(context, energy, 15, 11);
    }

    public static SpannableStringBuilder parsePlantDetailEnergyStr(Context context, String energy) {
        return parsePlantEnergyStr(context, energy, 15, 11);
    }

    /**
     * Same guard-parse-fallback shape as parsePlantPowerStr, but the parsed value goes to
     * UnitUtil.convertEnergy and keeps its sign. Invalid or unparseable input gives a "--" span at
     * the requested sizes.
     */
    public static SpannableStringBuilder parsePlantEnergyStr(Context context, String energy, int valueSize, int unitSize) {
        SpannableStringBuilder spannableStringBuilder;
        if (StringUtil.isStringValueValid(energy)) {
            try {
                spannableStringBuilder = UnitUtil.convertEnergy("#0.##", Double.parseDouble(energy), valueSize, unitSize, context);
            } catch (NumberFormatException e) {
                ExceptionUtil.handleException(e);
                spannableStringBuilder = SpannableUtil.getValueWithUnit("--", null, valueSize, unitSize);
            }
        } else {
            spannableStringBuilder = SpannableUtil.getValueWithUnit("--", null, valueSize, unitSize);
        }
        return spannableStringBuilder;
    }

    /**
     * The list variant for capacity uses value size 13 instead of the 15 used by the power and
     * energy shortcuts, with unit size 11.
     */
    public static SpannableStringBuilder parsePlantListCapacityKWPStr(Context context, String capacity) {
        return parsePlantCapacityKWPStr(context, capacity, 13, 11);
    }

    /**
     * Parses a capacity string and hands it to UnitUtil.convertCapacityBaseOnKWP. Invalid or
     * unparseable input gives a "--" span, and a parse failure is also reported to ExceptionUtil.
     */
    public static SpannableStringBuilder parsePlantCapacityKWPStr(Context context, String capacity, int valueSize, int unitSize) {
        SpannableStringBuilder spannableStringBuilder;
        if (StringUtil.isStringValueValid(capacity)) {
            try {
                spannableStringBuilder = UnitUtil.convertCapacityBaseOnKWP("#0.##", Double.parseDouble(capacity), valueSize, unitSize, context);
            } catch (NumberFormatException e) {
                ExceptionUtil.handleException(e);
                spannableStringBuilder = SpannableUtil.getValueWithUnit("--", null, valueSize, unitSize);
            }
        } else {
            spannableStringBuilder = SpannableUtil.getValueWithUnit("--", null, valueSize, unitSize);
        }
        return spannableStringBuilder;
    }

    /**
     * Default weight form, not based on tons. It forwards to the overload with baseOnTon false.
     */
    public static SpannableStringBuilder parsePlantCoefficientWeightStr(Context context, String energy, double coefficient) {
        return parsePlantCoefficientWeightStr(context, energy, coefficient, false);
    }

    public static SpannableStringBuilder parsePlantCoefficientWeightStr(Context context, String energy, double coefficient, boolean baseOnTon) {
        return parsePlantCoefficientWeightStr(context, energy, coefficient, 15, 11, baseOnTon);
    }

    /**
     * Derives a weight from an energy string. The energy is multiplied by the coefficient through
     * BigDecimalUtil.multiply, then formatted by the double overload of parsePlantWeightStr. For
     * example, "100" with coefficient 0.5 gives 50.0. Only the string parse is guarded; the
     * coefficient is used exactly as passed.
     */
    public static SpannableStringBuilder parsePlantCoefficientWeightStr(Context context, String energy, double coefficient, int valueSize, int unitSize, boolean baseOnTon) {
        SpannableStringBuilder spannableStringBuilder;
        if (StringUtil.isStringValueValid(energy)) {
            try {
                spannableStringBuilder = parsePlantWeightStr(context, BigDecimalUtil.multiply(Double.parseDouble(energy), coefficient).doubleValue(), valueSize, unitSize, baseOnTon);
            } catch (NumberFormatException e) {
                ExceptionUtil.handleException(e);
                spannableStringBuilder = SpannableUtil.getValueWithUnit("--", null, valueSize, unitSize);
            }
        } else {
            spannableStringBuilder = SpannableUtil.getValueWithUnit("--", null, valueSize, unitSize);
        }
        return spannableStringBuilder;
    }

    /**
     * Money shortcut with the usual 15/11 sizes. The currency unit string is passed through
     * untouched.
     */
    public static SpannableStringBuilder parsePlantMoneyStr(Context context, String money, String unit) {
        return parsePlantMoneyStr(context, money, unit, 15, 11);
    }

    /**
     * Parses the amount and lets UnitUtil.convertMoneyNew combine it with the caller's unit.
     * Invalid or unparseable input gives "--" with no unit, so the passed unit is dropped in that
     * case.
     */
    public static SpannableStringBuilder parsePlantMoneyStr(Context context, String money, String unit, int valueSize, int unitSize) {
        SpannableStringBuilder spannableStringBuilder;
        if (StringUtil.isStringValueValid(money)) {
            try {
                spannableStringBuilder = UnitUtil.convertMoneyNew("#0.##", Double.parseDouble(money), unit, valueSize, unitSize, context);
            } catch (NumberFormatException e) {
                ExceptionUtil.handleException(e);
                spannableStringBuilder = SpannableUtil.getValueWithUnit("--", null, valueSize, unitSize);
            }
        } else {
            spannableStringBuilder = SpannableUtil.getValueWithUnit("--", null, valueSize, unitSize);
        }
        return spannableStringBuilder;
    }

    /**
     * Weight shortcut that is not based on tons, with the default sizes.
     */
    public static SpannableStringBuilder parsePlantWeightStr(Context context, String weight) {
        return parsePlantWeightStr(context, weight, false);
    }

    public static SpannableStringBuilder parsePlantWeightStr(Context context, String weight, boolean baseOnTon) {
        return parsePlantWeightStr(context, weight, 15, 11, baseOnTon);
    }

    /**
     * String entry point for weights. It guards and parses the value, then shares the double
     * overload with parsePlantCoefficientWeightStr, so both paths render a given number the same
     * way.
     */
    public static SpannableStringBuilder parsePlantWeightStr(Context context, String weight, int valueSize, int unitSize, boolean baseOnTon) {
        SpannableStringBuilder spannableStringBuilder;
        if (StringUtil.isStringValueValid(weight)) {
            try {
                spannableStringBuilder = parsePlantWeightStr(context, Double.parseDouble(weight), valueSize, unitSize, baseOnTon);
            } catch (NumberFormatException e) {
                ExceptionUtil.handleException(e);
                spannableStringBuilder = SpannableUtil.getValueWithUnit("--", null, valueSize, unitSize);
            }
        } else {
            spannableStringBuilder = SpannableUtil.getValueWithUnit("--", null, valueSize, unitSize);
        }
        return spannableStringBuilder;
    }

    /**
     * baseOnTon picks between UnitUtil.convertWeight and UnitUtil.convertNoWeight. No validation
     * happens here, because both callers have already parsed the value.
     */
    public static SpannableStringBuilder parsePlantWeightStr(Context context, double weight, int valueSize, int unitSize, boolean baseOnTon) {
        SpannableStringBuilder spannableStringBuilder;
        if (baseOnTon) {
            spannableStringBuilder = UnitUtil.convertWeight("#0.##", weight, valueSize, unitSize, context);
        } else {
            spannableStringBuilder = UnitUtil.convertNoWeight("#0.##", weight, valueSize, unitSize, context);
        }
        return spannableStringBuilder;
    }

    /**
     * Tree-count shortcut with the default 15/11 sizes.
     */
    public static SpannableStringBuilder parsePlantCoefficientTreesNumStr(Context context, String energy, double coefficient, double divisor) {
        return parsePlantCoefficientTreesNumStr(context, energy, coefficient, divisor, 15, 11);
    }

    /**
     * Turns energy into a tree count: energy times coefficient, then divided by divisor unless the
     * divisor is 0. For example, "200", 0.5 and divisor 10 give 100, then 10. The same input with
     * divisor 0 stays at 100 instead of throwing. Parse failures give the "--" span.
     */
    public static SpannableStringBuilder parsePlantCoefficientTreesNumStr(Context context, String energy, double coefficient, double divisor, int valueSize, int unitSize) {
        SpannableStringBuilder spannableStringBuilder;
        if (StringUtil.isStringValueValid(energy)) {
            try {
                double value = BigDecimalUtil.multiply(Double.parseDouble(energy), coefficient).doubleValue();
                if (divisor != 0) {
                    value = BigDecimalUtil.divide(value, divisor);
                }
                spannableStringBuilder = parsePlantTreesNumStr(context, value, valueSize, unitSize);
            } catch (NumberFormatException e) {
                ExceptionUtil.handleException(e);
                spannableStringBuilder = SpannableUtil.getValueWithUnit("--", null, valueSize, unitSize);
            }
        } else {
            spannableStringBuilder = SpannableUtil.getValueWithUnit("--", null, valueSize, unitSize);
        }
        return spannableStringBuilder;
    }

    /**
     * Tree-count shortcut for a value that is already a count, with the default sizes.
     */
    public static SpannableStringBuilder parsePlantTreesNumStr(Context context, String treesNum) {
        return parsePlantTreesNumStr(context, treesNum, 15, 11);
    }

    /**
     * Guards and parses a ready-made tree count, then uses the same double overload as the
     * coefficient path.
     */
    public static SpannableStringBuilder parsePlantTreesNumStr(Context context, String treesNum, int valueSize, int unitSize) {
        SpannableStringBuilder spannableStringBuilder;
        if (StringUtil.isStringValueValid(treesNum)) {
            try {
                spannableStringBuilder = parsePlantTreesNumStr(context, Double.parseDouble(treesNum), valueSize, unitSize);
            } catch (NumberFormatException e) {
                ExceptionUtil.handleException(e);
                spannableStringBuilder = SpannableUtil.getValueWithUnit("--", null, valueSize, unitSize);
            }
        } else {
            spannableStringBuilder = SpannableUtil.getValueWithUnit("--", null, valueSize, unitSize);
        }
        return spannableStringBuilder;
    }

    /**
     * Final formatting step for tree counts. It passes the "#0.##" pattern and the sizes to
     * UnitUtil.convertTreesNum without checking the value.
     */
    public static SpannableStringBuilder parsePlantTreesNumStr(Context context, double treesNum, int valueSize, int unitSize) {
        SpannableStringBuilder spannableStringBuilder;
        spannableStringBuilder = UnitUtil.convertTreesNum("#0.##", treesNum, valueSize, unitSize, context);
        return spannableStringBuilder;
    }

    /**
     * Plain-String power with "--" as the fallback.
     */
    public static String parsePowerStr(Context context, String power) {
        return parsePowerStr(context, power, "--");
    }

    /**
     * Plain-text counterpart of the span formatters. resultStr starts as the fallback and is
     * overwritten only after a successful parse, so a NumberFormatException leaves the fallback in
     * place. A null fallback is first replaced by "--".
     */
    public static String parsePowerStr(Context context, String power, String defaultStr) {
        if (null == defaultStr) {
            defaultStr = "--";
        }
        String resultStr = defaultStr;
        if (StringUtil.isStringValueValid(power)) {
            try {
                resultStr = UnitUtil.parseValueWithUnitFromPower("#0.##", Double.parseDouble(power), context);
            } catch (NumberFormatException e) {
                ExceptionUtil.handleException(e);
            }
        }
        return resultStr;
    }

    /**
     * Plain-String energy with "--" as the fallback.
     */
    public static String parseEnergyStr(Context context, String energy) {
        return parseEnergyStr(context, energy, "--");
    }

    /**
     * Same fallback-first pattern as parsePowerStr, delegating to
     * UnitUtil.parseValueWithUnitFromEnergy.
     */
    public static String parseEnergyStr(Context context, String energy, String defaultStr) {
        if (null == defaultStr) {
            defaultStr = "--";
        }
        String resultStr = defaultStr;
        if (StringUtil.isStringValueValid(energy)) {
            try {
                resultStr = UnitUtil.parseValueWithUnitFromEnergy("#0.##", Double.parseDouble(energy), context);
            } catch (NumberFormatException e) {
                ExceptionUtil.handleException(e);
            }
        }
        return resultStr;
    }

    /**
     * Plain-String capacity with "--" as the fallback.
     */
    public static String parseCapacityStr(Context context, String capacity) {
        return parseCapacityStr(context, capacity, "--");
    }

    /**
     * Same fallback-first pattern, delegating to UnitUtil.parseValueWithUnitFromCapacity.
     */
    public static String parseCapacityStr(Context context, String capacity, String defaultStr) {
        if (null == defaultStr) {
            defaultStr = "--";
        }
        String resultStr = defaultStr;
        if (StringUtil.isStringValueValid(capacity)) {
            try {
                resultStr = UnitUtil.parseValueWithUnitFromCapacity("#0.##", Double.parseDouble(capacity), context);
            } catch (NumberFormatException e) {
                ExceptionUtil.handleException(e);
            }
        }
        return resultStr;
    }

    /**
     * Plain-String irradiation with "--" as the fallback.
     */
    public static String parseIrradiationStr(Context context, String irradiation) {
        return parseIrradiationStr(context, irradiation, "--");
    }

    /**
     * Same fallback-first pattern, delegating to UnitUtil.parseValueWithUnitFromIrradiation.
     */
    public static String parseIrradiationStr(Context context, String irradiation, String defaultStr) {
        if (null == defaultStr) {
            defaultStr = "--";
        }
        String resultStr = defaultStr;
        if (StringUtil.isStringValueValid(irradiation)) {
            try {
                resultStr = UnitUtil.parseValueWithUnitFromIrradiation("#0.##", Double.parseDouble(irradiation), context);
            } catch (NumberFormatException e) {
                ExceptionUtil.handleException(e);
            }
        }
        return resultStr;
    }

    /**
     * Plain-String hours with "--" as the fallback.
     */
    public static String parseHourStr(Context context, String hour) {
        return parseHourStr(context, hour, "--");
    }

    /**
     * Formats hours through the generic UnitUtil.parseValueWithUnitFromUnitKey using unit key 13.
     * Percentages (12) and temperatures (7) use different keys, so those numbers must not be
     * swapped.
     */
    public static String parseHourStr(Context context, String hour, String defaultStr) {
        if (null == defaultStr) {
            defaultStr = "--";
        }
        String resultStr = defaultStr;
        if (StringUtil.isStringValueValid(hour)) {
            try {
                resultStr = UnitUtil.parseValueWithUnitFromUnitKey("#0.##", Double.parseDouble(hour), 13, context);
            } catch (NumberFormatException e) {
                ExceptionUtil.handleException(e);
            }
        }
        return resultStr;
    }

    /**
     * Percentage with the defaults: the value is multiplied by 100 and the unit is appended.
     */
    public static String parsePercentageStr(Context context, String percentage) {
        return parsePercentageStr(context, percentage, true);
    }

    /**
     * Lets the caller skip the multiplication when the server already sends a percentage, still
     * with the unit appended.
     */
    public static String parsePercentageStr(Context context, String percentage, boolean needMultiple100) {
        return parsePercentageStr(context, percentage, "--", needMultiple100, true);
    }

    /**
     * Adds control over the unit suffix while keeping "--" as the fallback.
     */
    public static String parsePercentageStr(Context context, String percentage, boolean needMultiple100, boolean containUnit) {
        return parsePercentageStr(context, percentage, "--", needMultiple100, containUnit);
    }

    /**
     * With needMultiple100, a fraction such as "0.256" becomes 25.6 through
     * BigDecimalUtil.multiply before formatting. Without a unit the number is formatted with
     * "#0.##" only. With a unit it goes through unit key 12. Unparseable or invalid input leaves
     * the fallback.
     */
    public static String parsePercentageStr(Context context, String percentage, String defaultStr, boolean needMultiple100, boolean containUnit) {
        if (null == defaultStr) {
            defaultStr = "--";
        }
        String resultStr = defaultStr;
        if (StringUtil.isStringValueValid(percentage)) {
            try {
                double perValue = Double.parseDouble(percentage);
                if (needMultiple100) {
                    perValue = BigDecimalUtil.multiply(perValue, 100.0).doubleValue();
                }
                if (!containUnit) {
                    resultStr = FormatUtil.format(perValue, "#0.##");
                } else {
                    resultStr = UnitUtil.parseValueWithUnitFromUnitKey("#0.##", perValue, 12, context);
                }
            } catch (NumberFormatException e) {
                ExceptionUtil.handleException(e);
            }
        }
        return resultStr;
    }

    /**
     * Plain-String temperature with "--" as the fallback.
     */
    public static String parseTemperatureStr(Context context, String temperature) {
        return parseTemperatureStr(context, temperature, "--");
    }

    /**
     * Same fallback-first pattern, formatting through unit key 7.
     */
    public static String parseTemperatureStr(Context context, String temperature, String defaultStr) {
        if (null == defaultStr) {
            defaultStr = "--";
        }
        String resultStr = defaultStr;
        if (StringUtil.isStringValueValid(temperature)) {
            try {
                resultStr = UnitUtil.parseValueWithUnitFromUnitKey("#0.##", Double.parseDouble(temperature), 7, context);
            } catch (NumberFormatException e) {
                ExceptionUtil.handleException(e);
            }
        }
        return resultStr;
    }

    /**
     * Plain-String angle with "--" as the fallback.
     */
    public static String parseAngleStr(Context context, String angle) {
        return parseAngleStr(context, angle, "--");
    }

    /**
     * Unlike the other plain formatters, this one needs a context for the unit text, so a null
     * context is replaced before use. The result is the "#0.##" number, one space, then the
     * localized angle unit.
     */
    public static String parseAngleStr(Context context, String angle, String defaultStr) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        if (null == defaultStr) {
            defaultStr = "--";
        }
        String resultStr = defaultStr;
        if (StringUtil.isStringValueValid(angle)) {
            try {
                resultStr = FormatUtil.format(Double.parseDouble(angle), "#0.##") + " " + context.getResources().getString(R.string.unit_angle_1);
            } catch (NumberFormatException e) {
                ExceptionUtil.handleException(e);
            }
        }
        return resultStr;
    }

    /**
     * Joins the value and unit from parseSelfHistoryScaleEnergyValuesWithUnit with a single space.
     * Each part goes through StringUtil.formatStr first.
     */
    public static String parseSelfHistoryScaleEnergyValueWithUnit(float energy, Context context) {
        String result = "";
        String[] temp = parseSelfHistoryScaleEnergyValuesWithUnit(energy, context);
        if (null != temp && temp.length > 1) {
            result = StringUtil.formatStr(temp[0]) + " " + StringUtil.formatStr(temp[1]);
        } else {
            result = "--";
        }
        return result;
    }

    /**
     * Picks the unit by magnitude, using the absolute value so negative energies scale the same
     * way. For example, 2500 divides by 1000 to 2.5 with unit_energy_2, -3000000 becomes -3 with
     * unit_energy_3, and 999.9 stays as is with unit_energy_1. The thresholds are checked from
     * largest to smallest, so each value takes the first one it reaches.
     */
    public static String[] parseSelfHistoryScaleEnergyValuesWithUnit(float energy, Context context) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        String[] result = new String[2];
        if (Math.abs(energy) >= 1E09) {
            result[0] = FormatUtil.formatHalfUp(BigDecimalUtil.divide(energy, 1E09), "#0.##");
            result[1] = context.getString(R.string.unit_energy_4);
        } else if (Math.abs(energy) >= 1E06) {
            result[0] = FormatUtil.formatHalfUp(BigDecimalUtil.divide(energy, 1E06), "#0.##");
            result[1] = context.getString(R.string.unit_energy_3);
        } else if (Math.abs(energy) >= 1000.0) {
            result[0] = FormatUtil.formatHalfUp(BigDecimalUtil.divide(energy, 1000.0), "#0.##");
            result[1] = context.getString(R.string.unit_energy_2);
        } else {
            result[0] = FormatUtil.formatHalfUp(energy, "#0.##");
            result[1] = context.getString(R.string.unit_energy_1);
        }

        return result;
    }

    /**
     * Title for each of the eight add-operation keys offered on a plant. Null, empty or unknown
     * keys give "--".
     */
    public static String parsePlantAddOperationTitle(Context context, String addOperationType) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        if (addOperationType == null) {
            return "--";
        }
        switch (addOperationType) {
            case "ADD_GATEWAY":
                return context.getResources().getString(R.string.plant_add_operation_type1);
            case "ADD_CHILD_DEVICE":
                return context.getResources().getString(R.string.plant_add_operation_type2);
            case "ADD_CHILD_SYSTEM":
                return context.getResources().getString(R.string.plant_add_operation_type3);
            case "ADD_RELATION_USER":
                return context.getResources().getString(R.string.plant_add_operation_type4);
            case "ADD_RELATION_BUSINESS":
                return context.getResources().getString(R.string.plant_add_operation_type5);
            case "ADD_RELATION_MEMBER":
                return context.getResources().getString(R.string.plant_add_operation_type6);
            case "ADD_MAINTAIN_RECORD":
                return context.getResources().getString(R.string.plant_add_operation_type7);
            case "ADD_ORDER":
                return context.getResources().getString(R.string.plant_add_operation_type8);
            case "":
            default:
                return "--";
        }
    }

    /**
     * Only the three relation keys (user, business, member) have a description. The device,
     * subsystem, maintenance and order keys all give "--", so callers should hide the description
     * line for them.
     */
    public static String parsePlantAddOperationDesc(Context context, String addOperationType) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        if (addOperationType == null) {
            return "--";
        }
        switch (addOperationType) {
            case "ADD_RELATION_USER":
                return context.getResources().getString(R.string.plant_add_operation_type_desc4);
            case "ADD_RELATION_BUSINESS":
                return context.getResources().getString(R.string.plant_add_operation_type_desc5);
            case "ADD_RELATION_MEMBER":
                return context.getResources().getString(R.string.plant_add_operation_type_desc6);
            case "ADD_GATEWAY":
            case "ADD_CHILD_DEVICE":
            case "ADD_CHILD_SYSTEM":
            case "":
            default:
                return "--";
        }
    }

    /**
     * Empty-state text for the same three relation keys. Every other key, including the gateway,
     * device and subsystem ones, gives "--".
     */
    public static String parsePlantAddOperationNoData(Context context, String addOperationType) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        if (addOperationType == null) {
            return "--";
        }
        switch (addOperationType) {
            case "ADD_RELATION_USER":
                return context.getResources().getString(R.string.plant_add_operation_type_no_data4);
            case "ADD_RELATION_BUSINESS":
                return context.getResources().getString(R.string.plant_add_operation_type_no_data5);
            case "ADD_RELATION_MEMBER":
                return context.getResources().getString(R.string.plant_add_operation_type_no_data6);
            case "ADD_GATEWAY":
            case "ADD_CHILD_DEVICE":
            case "ADD_CHILD_SYSTEM":
            case "":
            default:
                return "--";
        }
    }

    /**
     * Field label for the same three relation keys. Every other key gives "--".
     */
    public static String parsePlantAddOperationLabel(Context context, String addOperationType) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        if (addOperationType == null) {
            return "--";
        }
        switch (addOperationType) {
            case "ADD_RELATION_USER":
                return context.getResources().getString(R.string.plant_add_operation_type_label4);
            case "ADD_RELATION_BUSINESS":
                return context.getResources().getString(R.string.plant_add_operation_type_label5);
            case "ADD_RELATION_MEMBER":
                return context.getResources().getString(R.string.plant_add_operation_type_label6);
            case "ADD_GATEWAY":
            case "ADD_CHILD_DEVICE":
            case "ADD_CHILD_SYSTEM":
            case "":
            default:
                return "--";
        }
    }

    /**
     * Formats user-typed numbers with "--" as the fallback.
     */
    public static String parseInputNumberStr(String srcStr) {
        return parseInputNumberStr(srcStr, "--");
    }

    /**
     * Needs no context: it just parses and reformats with "#0.##". Input that fails
     * StringUtil.isStringValueValid or Double.parseDouble leaves the fallback.
     */
    public static String parseInputNumberStr(String srcStr, String defaultStr) {
        if (null == defaultStr) {
            defaultStr = "--";
        }
        String resultStr = defaultStr;
        if (StringUtil.isStringValueValid(srcStr)) {
            try {
                resultStr = FormatUtil.format(Double.parseDouble(srcStr), "#0.##");
            } catch (NumberFormatException e) {
                ExceptionUtil.handleException(e);
            }
        }
        return resultStr;
    }

    /**
     * Only type 1 selects the second mode label. 0 and every other value, including negatives,
     * fall to the first label.
     */
    public static String parsePlantListModeText(Context context, int type) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        switch (type) {
            case 1:
                return context.getResources().getString(R.string.plant_list_mode_text2);
            case 0:
            default:
                return context.getResources().getString(R.string.plant_list_mode_text1);
        }
    }

    /**
     * Returns the localized label for a field and order pair, or "" when either is null or the
     * field is unknown. For "last_update_time", DESC is tested first and maps to text9, and ASC
     * maps to text10. "generation_upload_total_offset" returns "" at once, like an unknown field.
     */
    public static String parsePlantListSortText(Context context, String sort, String by) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        if (sort != null && by != null) {
            // an unmatched sort order falls through the following cases and ends with ""
            switch (by) {
                case "name":
                    if (sort.equals("ASC")) {
                        return context.getResources().getString(R.string.plant_list_sort_text1);
                    } else if (sort.equals("DESC")) {
                        return context.getResources().getString(R.string.plant_list_sort_text2);
                    }
                case "generation_power":
                    if (sort.equals("ASC")) {
                        return context.getResources().getString(R.string.plant_list_sort_text3);
                    } else if (sort.equals("DESC")) {
                        return context.getResources().getString(R.string.plant_list_sort_text4);
                    }
                case "generation_value":
                    if (sort.equals("ASC")) {
                        return context.getResources().getString(R.string.plant_list_sort_text5);
                    } else if (sort.equals("DESC")) {
                        return context.getResources().getString(R.string.plant_list_sort_text6);
                    }
                case "full_power_yesterday_hours":
                    if (sort.equals("ASC")) {
                        return context.getResources().getString(R.string.plant_list_sort_text7);
                    } else if (sort.equals("DESC")) {
                        return context.getResources().getString(R.string.plant_list_sort_text8);
                    }
                case "last_update_time":
                    if (sort.equals("DESC")) {
                        return context.getResources().getString(R.string.plant_list_sort_text9);
                    } else if (sort.equals("ASC")) {
                        return context.getResources().getString(R.string.plant_list_sort_text10);
                    }
                case "full_power_hours_day":
                    if (sort.equals("ASC")) {
                        return context.getResources().getString(R.string.plant_list_sort_text11);
                    } else if (sort.equals("DESC")) {
                        return context.getResources().getString(R.string.plant_list_sort_text12);
                    }
                    break;
                // "generation_capacity" has no labels inside the switch; it breaks out so that the
                // block after the switch supplies them.
                case "generation_capacity":
                    break;
                case "generation_upload_total_offset":
                default:
                    return "";
            }
            // Only "generation_capacity" reaches here with a matching order, giving text13 for ASC
            // and text14 for DESC.
            if (sort.equals("ASC")) {
                return context.getResources().getString(R.string.plant_list_sort_text13);
            } else if (sort.equals("DESC")) {
                return context.getResources().getString(R.string.plant_list_sort_text14);
            }
        }
        return "";
    }

    /**
     * Always returns the two modes 0 and 1 in that order. An entry is marked selected when its id
     * equals mode, so a mode outside 0 and 1 leaves neither marked.
     */
    public static List<SingleListEntity> parsePlantListModeEntities(Context context, int mode) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        List<SingleListEntity> singleListEntities = new ArrayList<>();
        singleListEntities.add(new SingleListEntity(0, parsePlantListModeText(context, 0), 0 == mode));
        singleListEntities.add(new SingleListEntity(1, parsePlantListModeText(context, 1), 1 == mode));
        return singleListEntities;
    }

    /**
     * Builds twelve sort options: six fields, each in two orders, with last_update_time listing
     * DESC before ASC to match its labels. "full_power_yesterday_hours" can be labeled by
     * parsePlantListSortText but is not offered here. Entries are never null here because every
     * call passes literals.
     */
    public static List<SingleListEntity> parsePlantListSortEntities(Context context, String sort, String by) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        List<SingleListEntity> singleListEntities = new ArrayList<>();
        singleListEntities.add(parseSortSingleListEntity(context, "ASC", "name", sort, by));
        singleListEntities.add(parseSortSingleListEntity(context, "DESC", "name", sort, by));
        singleListEntities.add(parseSortSingleListEntity(context, "ASC", "generation_power", sort, by));
        singleListEntities.add(parseSortSingleListEntity(context, "DESC", "generation_power", sort, by));
        singleListEntities.add(parseSortSingleListEntity(context, "ASC", "generation_value", sort, by));
        singleListEntities.add(parseSortSingleListEntity(context, "DESC", "generation_value", sort, by));
        singleListEntities.add(parseSortSingleListEntity(context, "ASC", "full_power_hours_day", sort, by));
        singleListEntities.add(parseSortSingleListEntity(context, "DESC", "full_power_hours_day", sort, by));
        singleListEntities.add(parseSortSingleListEntity(context, "ASC", "generation_capacity", sort, by));
        singleListEntities.add(parseSortSingleListEntity(context, "DESC", "generation_capacity", sort, by));
        singleListEntities.add(parseSortSingleListEntity(context, "DESC", "last_update_time", sort, by));
        singleListEntities.add(parseSortSingleListEntity(context, "ASC", "last_update_time", sort, by));
        return singleListEntities;
    }

    /**
     * Returns null when sort or by is null. Otherwise the entry carries the label, both raw keys
     * and a selected flag. The flag uses case-sensitive equals on the literals, so a null or
     * differently cased current value marks nothing.
     */
    public static SingleListEntity parseSortSingleListEntity(Context context, String sort, String by, String currentSort, String currentBy) {
        if (sort != null && by != null) {
            if (context == null) {
                context = MyApplication.getAppContext();
            }
            // Calling equals on the option's own non-null keys lets currentSort and currentBy be
            // null without throwing.
            return new SingleListEntity(parsePlantListSortText(context, sort, by), sort, by, sort.equals(currentSort) && by.equals(currentBy));
        }
        return null;
    }

    /**
     * Returns fixed, number-prefixed report labels for the same pairs as parsePlantListSortText,
     * with the same switch shape. A known field paired with an order other than ASC or DESC falls
     * through the later cases and ends with "". These labels are literals rather than resources,
     * so they do not change with the device language.
     */
    public static String parsePlantListSortReportText(String sort, String by) {
        if (sort != null && by != null) {
            switch (by) {
                case "name":
                    if (sort.equals("ASC")) {
                        return "1.按名称首字母A～Z";
                    } else if (sort.equals("DESC")) {
                        return "2.按名称首字母Z～A";
                    }
                case "generation_power":
                    if (sort.equals("ASC")) {
                        return "3.按发电功率由小到大";
                    } else if (sort.equals("DESC")) {
                        return "4.按发电功率由大到小";
                    }
                case "generation_value":
                    if (sort.equals("ASC")) {
                        return "7.当日发电量排序中的升序";
                    } else if (sort.equals("DESC")) {
                        return "8.当日发电量排序中的降序";
                    }
                case "full_power_yesterday_hours":
                    if (sort.equals("ASC")) {
                        return "5.昨日满发小时排序中的升序";
                    } else if (sort.equals("DESC")) {
                        return "6.昨日满发小时排序中的降序";
                    }
                case "last_update_time":
                    if (sort.equals("DESC")) {
                        return "13.数据更新时间排序中的升序";
                    } else if (sort.equals("ASC")) {
                        return "14.数据更新时间排序中的降序";
                    }
                case "full_power_hours_day":
                    if (sort.equals("ASC")) {
                        return "15.当日满发小时排序中的升序";
                    } else if (sort.equals("DESC")) {
                        return "16.当日满发小时排序中的降序";
                    }
                    break;
                case "generation_capacity":
                    break;
                case "generation_upload_total_offset":
                default:
                    return "";
            }
            // As in the localized version, only "generation_capacity" arrives here with a matching
            // order.
            if (sort.equals("ASC")) {
                return "17.发电能力排序中的升序";
            } else if (sort.equals("DESC")) {
                return "18.发电能力排序中的降序";
            }
        }
        return "";
    }

    /**
     * Chooses a battery-level icon from a charge ratio. A negative ratio gets the unknown icon,
     * exactly 0 gets level 0, and each band of 0.2 above that moves up a level. For example 0.45
     * lands in (0.4, 0.6] and gets level 3. Anything above 0.8, including values over 1, gets
     * level 5. isDetailPage selects the "_w" variant of every icon, and null gives the unknown
     * icon.
     */
    public static int parsePlantBatteryStatusDrawableRes(boolean isDetailPage, BigDecimal batteryRatio) {
        int resultId = R.mipmap.ic_battery_quantity_flow_unknown_w;
        if (null != batteryRatio) {
            double ratio = batteryRatio.doubleValue();
            if (ratio < 0) {
                resultId = isDetailPage ? R.mipmap.ic_battery_quantity_flow_unknown_w : R.mipmap.ic_battery_quantity_flow_unknown;
            } else if (ratio == 0.0) {
                resultId = isDetailPage ? R.mipmap.ic_battery_quantity_flow_0_w : R.mipmap.ic_battery_quantity_flow_0;
            } else if (ratio > 0.0 && ratio <= 0.2) {
                resultId = isDetailPage ? R.mipmap.ic_battery_quantity_flow_1_w : R.mipmap.ic_battery_quantity_flow_1;
            } else if (ratio > 0.2 && ratio <= 0.4) {
                resultId = isDetailPage ? R.mipmap.ic_battery_quantity_flow_2_w : R.mipmap.ic_battery_quantity_flow_2;
            } else if (ratio > 0.4 && ratio <= 0.6) {
                resultId = isDetailPage ? R.mipmap.ic_battery_quantity_flow_3_w : R.mipmap.ic_battery_quantity_flow_3;
            } else if (ratio > 0.6 && ratio <= 0.8) {
                resultId = isDetailPage ? R.mipmap.ic_battery_quantity_flow_4_w : R.mipmap.ic_battery_quantity_flow_4;
            } else {
                resultId = isDetailPage ? R.mipmap.ic_battery_quantity_flow_5_w : R.mipmap.ic_battery_quantity_flow_5;
            }
        } else {
            resultId = isDetailPage ? R.mipmap.ic_battery_quantity_flow_unknown_w : R.mipmap.ic_battery_quantity_flow_unknown;
        }
        return resultId;
    }

    /**
     * Lists the detail-page sections for a grid type in display order. A null type is treated as
     * "DISTRIBUTED_FULLY", and unknown types get the same seven sections. "EXCESS" adds flow,
     * consumption, grid and self-use history. "BATTERY_BACKUP" adds those plus a battery section
     * and the storage self-use history instead of the plain one.
     */
    public static int[] parsePlantDetailViewByGridType(String gridType) {
        List<Integer> viewList = new ArrayList<>();
        if (null == gridType) {
            gridType = "DISTRIBUTED_FULLY";
        }
        switch (gridType) {
            case "DISTRIBUTED_FULLY":
                viewList.add(PlantDetailViewType.SUMMARY);
                viewList.add(PlantDetailViewType.PRODUCTION_HISTORY);
                viewList.add(PlantDetailViewType.PRODUCTION);
                viewList.add(PlantDetailViewType.PRODUCTION_PLAN);
                viewList.add(PlantDetailViewType.ORDER);
                viewList.add(PlantDetailViewType.ENERGY_SAVE);
                viewList.add(PlantDetailViewType.WEATHER);
                break;
            case "EXCESS":
                viewList.add(PlantDetailViewType.SUMMARY);
                viewList.add(PlantDetailViewType.PRODUCTION_HISTORY);
                viewList.add(PlantDetailViewType.PRODUCTION);
                viewList.add(PlantDetailViewType.PRODUCTION_PLAN);
                viewList.add(PlantDetailViewType.ORDER);
                viewList.add(PlantDetailViewType.FLOW);
                viewList.add(PlantDetailViewType.CONSUME);
                viewList.add(PlantDetailViewType.GRID);
                viewList.add(PlantDetailViewType.SELF_USE_HISTORY);
                viewList.add(PlantDetailViewType.ENERGY_SAVE);
                viewList.add(PlantDetailViewType.WEATHER);
                break;
            case "BATTERY_BACKUP":
                viewList.add(PlantDetailViewType.SUMMARY);
                viewList.add(PlantDetailViewType.PRODUCTION_HISTORY);
                viewList.add(PlantDetailViewType.PRODUCTION);
                viewList.add(PlantDetailViewType.PRODUCTION_PLAN);
                viewList.add(PlantDetailViewType.ORDER);
                viewList.add(PlantDetailViewType.FLOW);
                viewList.add(PlantDetailViewType.CONSUME);
                viewList.add(PlantDetailViewType.GRID);
                viewList.add(PlantDetailViewType.BATTERY);
                viewList.add(PlantDetailViewType.SELF_USE_HISTORY_STORAGE);
                viewList.add(PlantDetailViewType.ENERGY_SAVE);
                viewList.add(PlantDetailViewType.WEATHER);
                break;
            default:
                viewList.add(PlantDetailViewType.SUMMARY);
                viewList.add(PlantDetailViewType.PRODUCTION_HISTORY);
                viewList.add(PlantDetailViewType.PRODUCTION);
                viewList.add(PlantDetailViewType.PRODUCTION_PLAN);
                viewList.add(PlantDetailViewType.ORDER);
                viewList.add(PlantDetailViewType.ENERGY_SAVE);
                viewList.add(PlantDetailViewType.WEATHER);
                break;
        }
        // Unboxes the list into an int array of the same length. A null element would leave 0 at
        // its index.
        int[] viewArray = new int[viewList.size()];
        for (int i = 0; i < viewList.size(); i++) {
            Integer temp = viewList.get(i);
            if (null != temp) {
                viewArray[i] = temp;
            }
        }
        return viewArray;
    }

    /**
     * Normalizes a stored counting method. Only the exact, case-sensitive "TOTAL_DAILY_SUM"
     * survives, and null, empty or any other text becomes "TOTAL_FROM_DEVICE_UPLOAD", so later
     * switches see one of two known values.
     */
    public static String parsePlantCumulativeElectricityMethod(String originMethod) {
        if (null == originMethod || !originMethod.equals("TOTAL_DAILY_SUM")) {
            return "TOTAL_FROM_DEVICE_UPLOAD";
        }
        return "TOTAL_DAILY_SUM";
    }

    /**
     * Dispatches on the literal type codes 1 to 6 (production, consumption, purchase, grid
     * feed-in, charge, discharge) to the matching getter below. Any other code returns "". Income
     * is not reachable here; it has its own getter.
     */
    public static String getCumulativeElectricityByMethod(int type, String method, PlantRealTimeRetBean plantDetailRetBean) {
        String cumulativeElec = "";
        switch (type) {
            case 1:
                cumulativeElec = getCumulativeProductionElectricityByMethod(method, plantDetailRetBean);
                break;
            case 2:
                cumulativeElec = getCumulativeConsumeElectricityByMethod(method, plantDetailRetBean);
                break;
            case 3:
                cumulativeElec = getCumulativeBuyElectricityByMethod(method, plantDetailRetBean);
                break;
            case 4:
                cumulativeElec = getCumulativeInGirdElectricityByMethod(method, plantDetailRetBean);
                break;
            case 5:
                cumulativeElec = getCumulativeChargeElectricityByMethod(method, plantDetailRetBean);
                break;
            case 6:
                cumulativeElec = getCumulativeDisChargeElectricityByMethod(method, plantDetailRetBean);
                break;
            default:
                break;
        }
        return cumulativeElec;
    }

    /**
     * Picks which production total to show. "TOTAL_DAILY_SUM" reads getGenerationTotal. Null,
     * "TOTAL_FROM_DEVICE_UPLOAD" and any other method read getGenerationUploadTotalOffset. A null
     * bean gives "".
     */
    public static String getCumulativeProductionElectricityByMethod(String method, PlantRealTimeRetBean plantDetailRetBean) {
        String cumulativeProductionElec = "";
        // The null must be replaced before the switch, because switching on a null String throws
        // NullPointerException. The helper maps null to "TOTAL_FROM_DEVICE_UPLOAD".
        if (null == method) {
            method = parsePlantCumulativeElectricityMethod(method);
        }
        if (null != plantDetailRetBean) {
            switch (method) {
                case "TOTAL_DAILY_SUM":
                    cumulativeProductionElec = plantDetailRetBean.getGenerationTotal();
                    break;
                case "TOTAL_FROM_DEVICE_UPLOAD":
                default:
                    cumulativeProductionElec = plantDetailRetBean.getGenerationUploadTotalOffset();
                    break;
            }
        }
        return cumulativeProductionElec;
    }

    /**
     * Consumption total: getUseTotal for the daily sum, and getUseUploadTotalOffset for upload,
     * null or unknown methods. A null bean gives "".
     */
    public static String getCumulativeConsumeElectricityByMethod(String method, PlantRealTimeRetBean plantDetailRetBean) {
        String cumulativeConsumeElec = "";
        if (null == method) {
            method = parsePlantCumulativeElectricityMethod(method);
        }
        if (null != plantDetailRetBean) {
            switch (method) {
                case "TOTAL_DAILY_SUM":
                    cumulativeConsumeElec = plantDetailRetBean.getUseTotal();
                    break;
                case "TOTAL_FROM_DEVICE_UPLOAD":
                default:
                    cumulativeConsumeElec = plantDetailRetBean.getUseUploadTotalOffset();
                    break;
            }
        }
        return cumulativeConsumeElec;
    }

    /**
     * Grid feed-in total: getGridTotal for the daily sum, and getGridUploadTotal otherwise. A null
     * bean gives "".
     */
    public static String getCumulativeInGirdElectricityByMethod(String method, PlantRealTimeRetBean plantDetailRetBean) {
        String cumulativeInGirdElec = "";
        if (null == method) {
            method = parsePlantCumulativeElectricityMethod(method);
        }
        if (null != plantDetailRetBean) {
            switch (method) {
                case "TOTAL_DAILY_SUM":
                    cumulativeInGirdElec = plantDetailRetBean.getGridTotal();
                    break;
                case "TOTAL_FROM_DEVICE_UPLOAD":
                default:
                    cumulativeInGirdElec = plantDetailRetBean.getGridUploadTotal();
                    break;
            }
        }
        return cumulativeInGirdElec;
    }

    /**
     * Purchased-energy total: getBuyTotal for the daily sum, and getBuyUploadTotal otherwise. A
     * null bean gives "".
     */
    public static String getCumulativeBuyElectricityByMethod(String method, PlantRealTimeRetBean plantDetailRetBean) {
        String cumulativeBuyElec = "";
        if (null == method) {
            method = parsePlantCumulativeElectricityMethod(method);
        }
        if (null != plantDetailRetBean) {
            switch (method) {
                case "TOTAL_DAILY_SUM":
                    cumulativeBuyElec = plantDetailRetBean.getBuyTotal();
                    break;
                case "TOTAL_FROM_DEVICE_UPLOAD":
                default:
                    cumulativeBuyElec = plantDetailRetBean.getBuyUploadTotal();
                    break;
            }
        }
        return cumulativeBuyElec;
    }

    /**
     * Charge total: getChargeTotal for the daily sum, and getChargeUploadTotal otherwise. A null
     * bean gives "".
     */
    public static String getCumulativeChargeElectricityByMethod(String method, PlantRealTimeRetBean plantDetailRetBean) {
        String cumulativeChargeElec = "";
        if (null == method) {
            method = parsePlantCumulativeElectricityMethod(method);
        }
        if (null != plantDetailRetBean) {
            switch (method) {
                case "TOTAL_DAILY_SUM":
                    cumulativeChargeElec = plantDetailRetBean.getChargeTotal();
                    break;
                case "TOTAL_FROM_DEVICE_UPLOAD":
                default:
                    cumulativeChargeElec = plantDetailRetBean.getChargeUploadTotal();
                    break;
            }
        }
        return cumulativeChargeElec;
    }

    /**
     * Discharge total: getDischargeTotal for the daily sum, and getDischargeUploadTotal otherwise.
     * A null bean gives "".
     */
    public static String getCumulativeDisChargeElectricityByMethod(String method, PlantRealTimeRetBean plantDetailRetBean) {
        String cumulativeDisChargeElec = "";
        if (null == method) {
            method = parsePlantCumulativeElectricityMethod(method);
        }
        if (null != plantDetailRetBean) {
            switch (method) {
                case "TOTAL_DAILY_SUM":
                    cumulativeDisChargeElec = plantDetailRetBean.getDischargeTotal();
                    break;
                case "TOTAL_FROM_DEVICE_UPLOAD":
                default:
                    cumulativeDisChargeElec = plantDetailRetBean.getDischargeUploadTotal();
                    break;
            }
        }
        return cumulativeDisChargeElec;
    }

    /**
     * Income total under the same two methods: getIncomeTotal for the daily sum, and
     * getIncomeUploadOffset otherwise. A null bean gives "".
     */
    public static String getCumulativeIncomeByMethod(String method, PlantRealTimeRetBean plantDetailRetBean) {
        String cumulativeIncome = "";
        if (null == method) {
            method = parsePlantCumulativeElectricityMethod(method);
        }
        if (null != plantDetailRetBean) {
            switch (method) {
                case "TOTAL_DAILY_SUM":
                    cumulativeIncome = plantDetailRetBean.getIncomeTotal();
                    break;
                case "TOTAL_FROM_DEVICE_UPLOAD":
                default:
                    cumulativeIncome = plantDetailRetBean.getIncomeUploadOffset();
                    break;
            }
        }
        return cumulativeIncome;
    }

    /**
     * Lists the cumulative quantities whose counting method can be chosen for a grid type.
     * "EXCESS" gets four (production, consumption, purchase, feed-in), and "BATTERY_BACKUP" adds
     * charge and discharge. Null, "DISTRIBUTED_FULLY" and any other type get production only.
     */
    public static List<SingleListEntity> parseCumulativeElectricityListByGridType(Context context, String gridType) {
        List<SingleListEntity> tempList = new ArrayList<>();
        if (null == gridType) {
            gridType = "DISTRIBUTED_FULLY";
        }
        switch (gridType) {
            case "EXCESS":
                tempList.clear();
                tempList.add(parseCumulativeElectricityEntityByType(context, PlantCumulativeElecType.PRODUCTION));
                tempList.add(parseCumulativeElectricityEntityByType(context, PlantCumulativeElecType.CONSUME));
                tempList.add(parseCumulativeElectricityEntityByType(context, PlantCumulativeElecType.BUY));
                tempList.add(parseCumulativeElectricityEntityByType(context, PlantCumulativeElecType.IN_GRID));
                break;
            case "BATTERY_BACKUP":
                tempList.clear();
                tempList.add(parseCumulativeElectricityEntityByType(context, PlantCumulativeElecType.PRODUCTION));
                tempList.add(parseCumulativeElectricityEntityByType(context, PlantCumulativeElecType.CONSUME));
                tempList.add(parseCumulativeElectricityEntityByType(context, PlantCumulativeElecType.BUY));
                tempList.add(parseCumulativeElectricityEntityByType(context, PlantCumulativeElecType.IN_GRID));
                tempList.add(parseCumulativeElectricityEntityByType(context, PlantCumulativeElecType.CHARGE));
                tempList.add(parseCumulativeElectricityEntityByType(context, PlantCumulativeElecType.DISCHARGE));
                break;
            case "DISTRIBUTED_FULLY":
            default:
                tempList.clear();
                tempList.add(parseCumulativeElectricityEntityByType(context, PlantCumulativeElecType.PRODUCTION));
                break;
        }
        return tempList;
    }

    /**
     * Entity holding the PlantCumulativeElecType code and its localized title.
     */
    public static SingleListEntity parseCumulativeElectricityEntityByType(Context context, int type) {
        return new SingleListEntity(type, getCumulativeElectricityTitleByType(context, type));
    }

    /**
     * Title for each of the six PlantCumulativeElecType codes. An unknown code gives "" rather
     * than "--".
     */
    public static String getCumulativeElectricityTitleByType(Context context, int type) {
        if (null == context) {
            context = MyApplication.getAppContext();
        }
        switch (type) {
            case PlantCumulativeElecType.PRODUCTION:
                return context.getResources().getString(R.string.plant_cumulative_elec_method_type1);
            case PlantCumulativeElecType.CONSUME:
                return context.getResources().getString(R.string.plant_cumulative_elec_method_type2);
            case PlantCumulativeElecType.BUY:
                return context.getResources().getString(R.string.plant_cumulative_elec_method_type3);
            case PlantCumulativeElecType.IN_GRID:
                return context.getResources().getString(R.string.plant_cumulative_elec_method_type4);
            case PlantCumulativeElecType.CHARGE:
                return context.getResources().getString(R.string.plant_cumulative_elec_method_type5);
            case PlantCumulativeElecType.DISCHARGE:
                return context.getResources().getString(R.string.plant_cumulative_elec_method_type6);
            default:
                return "";
        }
    }

    /**
     * Offers both counting methods for one quantity type, device upload first and daily sum
     * second. Each entry keeps the type code so the selection can be written back with
     * updateCumulativeElectricityMethodByType.
     */
    public static List<SingleListEntity> parseCumulativeElectricityMethodListByType(Context context, int type) {
        List<SingleListEntity> tempList = new ArrayList<>();
        tempList.add(parseCumulativeElectricityMethodEntityByType(context, type, "TOTAL_FROM_DEVICE_UPLOAD"));
        tempList.add(parseCumulativeElectricityMethodEntityByType(context, type, "TOTAL_DAILY_SUM"));
        return tempList;
    }

    /**
     * Entity holding the type code, the type-specific method label and the raw method key.
     */
    public static SingleListEntity parseCumulativeElectricityMethodEntityByType(Context context, int type, String method) {
        return new SingleListEntity(type, getCumulativeElectricityMethodStrByType(context, type, method), method);
    }

    /**
     * Reads the stored method for one quantity type from the server bean, then normalizes it. A
     * null bean, an unknown type or a null or unrecognized value therefore all yield
     * "TOTAL_FROM_DEVICE_UPLOAD".
     */
    public static String getCumulativeElectricityMethodByType(int type, PlantCumulativeElecInfoRetBean plantCumulativeElectricityMethodObj) {
        String method = "";
        if (null != plantCumulativeElectricityMethodObj) {
            switch (type) {
                case PlantCumulativeElecType.PRODUCTION:
                    method = plantCumulativeElectricityMethodObj.getCumulativeElectricMethod();
                    break;
                case PlantCumulativeElecType.CONSUME:
                    method = plantCumulativeElectricityMethodObj.getElectricityConsumptionMethod();
                    break;
                case PlantCumulativeElecType.BUY:
                    method = plantCumulativeElectricityMethodObj.getElectricityPurchaseMethod();
                    break;
                case PlantCumulativeElecType.IN_GRID:
                    method = plantCumulativeElectricityMethodObj.getGridInterconnectionMethod();
                    break;
                case PlantCumulativeElecType.CHARGE:
                    method = plantCumulativeElectricityMethodObj.getChargingElectricityMethod();
                    break;
                case PlantCumulativeElecType.DISCHARGE:
                    method = plantCumulativeElectricityMethodObj.getDischargeElectricityMethod();
                    break;
                default:
                    break;
            }
        }
        return parsePlantCumulativeElectricityMethod(method);
    }

    /**
     * Writes a chosen method into the field for the given type. The same bean instance is changed
     * and returned. A null bean comes back null, and an unknown type leaves the bean as it was.
     * The method is stored as passed, without normalization.
     */
    public static PlantCumulativeElecInfoReqBean updateCumulativeElectricityMethodByType(int type, String method, PlantCumulativeElecInfoReqBean cumulativeElecInfoReqBean) {
        if (null != cumulativeElecInfoReqBean) {
            switch (type) {
                case PlantCumulativeElecType.PRODUCTION:
                    cumulativeElecInfoReqBean.setCumulativeElectricMethod(method);
                    break;
                case PlantCumulativeElecType.CONSUME:
                    cumulativeElecInfoReqBean.setElectricityConsumptionMethod(method);
                    break;
                case PlantCumulativeElecType.BUY:
                    cumulativeElecInfoReqBean.setElectricityPurchaseMethod(method);
                    break;
                case PlantCumulativeElecType.IN_GRID:
                    cumulativeElecInfoReqBean.setGridInterconnectionMethod(method);
                    break;
                case PlantCumulativeElecType.CHARGE:
                    cumulativeElecInfoReqBean.setChargingElectricityMethod(method);
                    break;
                case PlantCumulativeElecType.DISCHARGE:
                    cumulativeElecInfoReqBean.setDischargeElectricityMethod(method);
                    break;
                default:
                    break;
            }
        }
        return cumulativeElecInfoReqBean;
    }

    /**
     * Routes to the type-specific method label. An unknown type gives "--". A null method becomes
     * the device-upload label, while a non-null unrecognized method gives "--" from the
     * type-specific mapper.
     */
    public static String getCumulativeElectricityMethodStrByType(Context context, int type, String method) {
        if (null == context) {
            context = MyApplication.getAppContext();
        }
        if (null == method) {
            method = parsePlantCumulativeElectricityMethod(method);
        }
        String resultStr = "--";
        switch (type) {
            case PlantCumulativeElecType.PRODUCTION:
                resultStr = getCumulativeProductionElectricityMethodStr(context, method);
                break;
            case PlantCumulativeElecType.CONSUME:
                resultStr = getCumulativeConsumeElectricityMethodStr(context, method);
                break;
            case PlantCumulativeElecType.BUY:
                resultStr = getCumulativeBuyElectricityMethodStr(context, method);
                break;
            case PlantCumulativeElecType.IN_GRID:
                resultStr = getCumulativeInGirdElectricityMethodStr(context, method);
                break;
            case PlantCumulativeElecType.CHARGE:
                resultStr = getCumulativeChargeElectricityMethodStr(context, method);
                break;
            case PlantCumulativeElecType.DISCHARGE:
                resultStr = getCumulativeDisChargeElectricityMethodStr(context, method);
                break;
            default:
                break;
        }
        return resultStr;
    }

    /**
     * Production method label. A null method is normalized to device upload first, so it gets the
     * _1 label, and unknown non-null text gives "--". The five mappers below follow the same rules
     * with their own strings.
     */
    public static String getCumulativeProductionElectricityMethodStr(Context context, String method) {
        if (null == context) {
            context = MyApplication.getAppContext();
        }
        if (null == method) {
            method = parsePlantCumulativeElectricityMethod(method);
        }
        String resultStr = "";
        switch (method) {
            case "TOTAL_DAILY_SUM":
                resultStr = context.getResources().getString(R.string.plant_cumulative_production_elec_method_2);
                break;
            case "TOTAL_FROM_DEVICE_UPLOAD":
                resultStr = context.getResources().getString(R.string.plant_cumulative_production_elec_method_1);
                break;
            default:
                resultStr = "--";
                break;
        }
        return resultStr;
    }

    /**
     * Consumption method label, with the same null and unknown handling as the production version.
     */
    public static String getCumulativeConsumeElectricityMethodStr(Context context, String method) {
        if (null == context) {
            context = MyApplication.getAppContext();
        }
        if (null == method) {
            method = parsePlantCumulativeElectricityMethod(method);
        }
        String resultStr = "";
        switch (method) {
            case "TOTAL_DAILY_SUM":
                resultStr = context.getResources().getString(R.string.plant_cumulative_consume_elec_method_2);
                break;
            case "TOTAL_FROM_DEVICE_UPLOAD":
                resultStr = context.getResources().getString(R.string.plant_cumulative_consume_elec_method_1);
                break;
            default:
                resultStr = "--";
                break;
        }
        return resultStr;
    }

    /**
     * Purchase method label, with the same null and unknown handling.
     */
    public static String getCumulativeBuyElectricityMethodStr(Context context, String method) {
        if (null == context) {
            context = MyApplication.getAppContext();
        }
        if (null == method) {
            method = parsePlantCumulativeElectricityMethod(method);
        }
        String resultStr = "";
        switch (method) {
            case "TOTAL_DAILY_SUM":
                resultStr = context.getResources().getString(R.string.plant_cumulative_buy_elec_method_2);
                break;
            case "TOTAL_FROM_DEVICE_UPLOAD":
                resultStr = context.getResources().getString(R.string.plant_cumulative_buy_elec_method_1);
                break;
            default:
                resultStr = "--";
                break;
        }
        return resultStr;
    }

    /**
     * Feed-in method label, with the same null and unknown handling.
     */
    public static String getCumulativeInGirdElectricityMethodStr(Context context, String method) {
        if (null == context) {
            context = MyApplication.getAppContext();
        }
        if (null == method) {
            method = parsePlantCumulativeElectricityMethod(method);
        }
        String resultStr = "";
        switch (method) {
            case "TOTAL_DAILY_SUM":
                resultStr = context.getResources().getString(R.string.plant_cumulative_in_grid_elec_method_2);
                break;
            case "TOTAL_FROM_DEVICE_UPLOAD":
                resultStr = context.getResources().getString(R.string.plant_cumulative_in_grid_elec_method_1);
                break;
            default:
                resultStr = "--";
                break;
        }
        return resultStr;
    }

    /**
     * Charge method label, with the same null and unknown handling.
     */
    public static String getCumulativeChargeElectricityMethodStr(Context context, String method) {
        if (null == context) {
            context = MyApplication.getAppContext();
        }
        if (null == method) {
            method = parsePlantCumulativeElectricityMethod(method);
        }
        String resultStr = "";
        switch (method) {
            case "TOTAL_DAILY_SUM":
                resultStr = context.getResources().getString(R.string.plant_cumulative_charge_elec_method_2);
                break;
            case "TOTAL_FROM_DEVICE_UPLOAD":
                resultStr = context.getResources().getString(R.string.plant_cumulative_charge_elec_method_1);
                break;
            default:
                resultStr = "--";
                break;
        }
        return resultStr;
    }

    /**
     * Discharge method label, with the same null and unknown handling.
     */
    public static String getCumulativeDisChargeElectricityMethodStr(Context context, String method) {
        if (null == context) {
            context = MyApplication.getAppContext();
        }
        if (null == method) {
            method = parsePlantCumulativeElectricityMethod(method);
        }
        String resultStr = "";
        switch (method) {
            case "TOTAL_DAILY_SUM":
                resultStr = context.getResources().getString(R.string.plant_cumulative_discharge_elec_method_2);
                break;
            case "TOTAL_FROM_DEVICE_UPLOAD":
                resultStr = context.getResources().getString(R.string.plant_cumulative_discharge_elec_method_1);
                break;
            default:
                resultStr = "--";
                break;
        }
        return resultStr;
    }

    /**
     * Height left for an empty-state view: screen height minus status bar, minus the title bar and
     * the plant page header dimensions, each truncated to int. For example, 2000 - 60 - 150 - 200
     * gives 1590. A result of 0 or less returns -1, so callers must treat -1 as "no usable
     * height".
     */
    public static int parsePlantEmptyViewHeight(Context context) {
        if (null == context) {
            context = MyApplication.getAppContext();
        }
        int result = MeasureUtil.getScreenHeight(context) - MeasureUtil.getStatusBarHeight(context)
                - (int) context.getResources().getDimension(R.dimen.title_height)
                - (int) context.getResources().getDimension(R.dimen.plant_main_title_height_size);
        if (result <= 0) {
            return -1;
        }
        return result;
    }

    /**
     * Same calculation as parsePlantEmptyViewHeight, but it subtracts the subsystem page header
     * dimension instead of the plant one. It also returns -1 when nothing is left.
     */
    public static int parseSubsystemEmptyViewHeight(Context context) {
        if (null == context) {
            context = MyApplication.getAppContext();
        }
        int result = MeasureUtil.getScreenHeight(context) - MeasureUtil.getStatusBarHeight(context)
                - (int) context.getResources().getDimension(R.dimen.title_height)
                - (int) context.getResources().getDimension(R.dimen.subsystem_main_title_height_size);
        if (result <= 0) {
            return -1;
        }
        return result;
    }

    /**
     * Search hint for a type code. The negative codes -1 to -4 have fixed hints and are checked
     * before any device type. Each listed DeviceType has its own hint. Any other code builds a
     * hint by inserting DeviceHelper's type name into a format string.
     */
    public static String parsePlantInsideSearchHintText(Context context, int type) {
        if (null == context) {
            context = MyApplication.getAppContext();
        }
        if (type == -1) {
            return context.getResources().getString(R.string.plant_inside_search_activity_text2);
        } else if (type == -2) {
            return context.getResources().getString(R.string.plant_inside_search_activity_text8);
        } else if (type == -3) {
            return context.getResources().getString(R.string.plant_inside_search_activity_text10);
        } else if (type == -4) {
            return context.getResources().getString(R.string.plant_inside_search_activity_text12);
        } else if (type == DeviceType.INVERTER.getType()) {
            return context.getResources().getString(R.string.plant_inside_search_hint_text1);
        } else if (type == DeviceType.METER.getType()) {
            return context.getResources().getString(R.string.plant_inside_search_hint_text2);
        } else if (type == DeviceType.PV_MODULE.getType()) {
            return context.getResources().getString(R.string.plant_inside_search_hint_text3);
        } else if (type == DeviceType.COMBINER_BOX.getType()) {
            return context.getResources().getString(R.string.plant_inside_search_hint_text4);
        } else if (type == DeviceType.WEATHER_STATION.getType()) {
            return context.getResources().getString(R.string.plant_inside_search_hint_text5);
        } else if (type == DeviceType.MICRO_INVERTER.getType()) {
            return context.getResources().getString(R.string.plant_inside_search_hint_text6);
        } else if (type == DeviceType.BATTERY.getType()) {
            return context.getResources().getString(R.string.plant_inside_search_hint_text7);
        } else if (type == DeviceType.REPEATER.getType()) {
            return context.getResources().getString(R.string.plant_inside_search_hint_text8);
        } else if (type == DeviceType.EPM.getType()) {
            return context.getResources().getString(R.string.plant_inside_search_hint_text9);
        } else if (type == DeviceType.HYBRID_POWER_SYSTEM_CABINET.getType()) {
            return context.getResources().getString(R.string.plant_inside_search_hint_text10);
        } else if (type == DeviceType.SMART_METER.getType()) {
            return context.getResources().getString(R.string.plant_inside_search_hint_text11);
        } else if (type == DeviceType.OFF_GRID_INVERTER.getType()) {
            return context.getResources().getString(R.string.plant_inside_search_hint_text12);
        } else if (type == DeviceType.COLLECTOR.getType()) {
            return context.getResources().getString(R.string.plant_inside_search_hint_text13);
        } else if (type == DeviceType.DTU.getType()) {
            return context.getResources().getString(R.string.plant_inside_search_hint_text14);
        } else {
            String inside = DeviceHelper.getDeviceTypeNameByType(context, type);
            return String.format(context.getResources().getString(R.string.plant_inside_search_activity_text1), inside);
        }
    }

    /**
     * Search title for a type code. Codes -1 to -4 use fixed strings, and every other code shows
     * DeviceHelper's device-type name directly.
     */
    public static String parsePlantInsideSearchTitleText(Context context, int type) {
        if (null == context) {
            context = MyApplication.getAppContext();
        }
        if (type == -1) {
            return context.getResources().getString(R.string.plant_inside_search_activity_text4);
        } else if (type == -2) {
            return context.getResources().getString(R.string.plant_inside_search_activity_text9);
        } else if (type == -3) {
            return context.getResources().getString(R.string.plant_inside_search_activity_text11);
        } else if (type == -4) {
            return context.getResources().getString(R.string.plant_inside_search_activity_text13);
        } else {
            return DeviceHelper.getDeviceTypeNameByType(context, type);
        }
    }

    /**
     * Manager info with the business template (type 1) and "--" as the fallback.
     */
    public static String formatPlantManagerInfoTextByBusiness(Context context, String info) {
        return formatPlantManagerInfoText(context, 1, info, "--");
    }

    /**
     * Manager info with the personal template (type 2) and "--" as the fallback.
     */
    public static String formatPlantManagerInfoTextByPersonal(Context context, String info) {
        return formatPlantManagerInfoText(context, 2, info, "--");
    }

    public static String formatPlantManagerInfoText(Context context, int type, String info) {
        return formatPlantManagerInfoText(context, type, info, "--");
    }

    /**
     * For non-empty info, type 1 or 2 inserts the info into its template. Null or empty info, or
     * any other type, returns only StringUtil.formatStr(info, defaultStr), without a template.
     */
    public static String formatPlantManagerInfoText(Context context, int type, String info, String defaultStr) {
        if (null == context) {
            context = MyApplication.getAppContext();
        }
        if (!TextUtils.isEmpty(info)) {
            if (type == 1) {
                return String.format(context.getResources().getString(R.string.plant_manager_information_text1), StringUtil.formatStr(info, defaultStr));
            } else if (type == 2) {
                return String.format(context.getResources().getString(R.string.plant_manager_information_text2), StringUtil.formatStr(info, defaultStr));
            }
        }
        return StringUtil.formatStr(info, defaultStr);
    }
}
