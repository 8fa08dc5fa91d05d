/*
 * Turns integer alert codes into display strings, colour ids and drawable resource ids. It also
 * turns a time-range code and a reference instant into the start and end bounds of an alert query
 * window, with separate rules for plant alerts and device alerts. parseAlertListRangeEntities
 * offers range codes that feed straight into the parse*Time methods. Every method is static and
 * keeps no state. Unknown codes fall back to "--" or a neutral resource instead of failing, and a
 * null Context falls back to the application context.
 */
package com.draradex.solarmanpro.help;

import android.content.Context;

import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.util.BigDecimalUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class AlertHelper {

    /**
     * Delegates to the PermissionHelper singleton with a fixed permission code; the detail-page
     * check below differs only in the code it passes.
     */
    public static boolean checkIsHasPermission2AlertListPage() {
        return PermissionHelper.getInstance().checkIsHasInnerPermission("A/D/A1");
    }

    public static boolean checkIsHasPermission2AlertDetailPage() {
        return PermissionHelper.getInstance().checkIsHasInnerPermission("A/D/A2");
    }

    // alert type
    public static String parseAlertTypeStr(Context context, int alertType) {
        // A null Context is replaced by the application context so resource lookup still works for
        // callers without an Activity; the string mappers below repeat this fallback.
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        // Codes other than 0 and 1 yield "--" instead of throwing, so unexpected values still
        // render.
        switch (alertType) {
            case 0:
                return context.getResources().getString(R.string.alert_type_text1);
            case 1:
                return context.getResources().getString(R.string.alert_type_text2);
            default:
                return "--";
        }
    }

    // alert level
    public static String parseAlertLevelStr(Context context, int alertLevel) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        switch (alertLevel) {
            case 0:
                return context.getResources().getString(R.string.alert_level_text1);
            case 1:
                return context.getResources().getString(R.string.alert_level_text3);
            case 2:
                return context.getResources().getString(R.string.alert_level_text2);
            default:
                return "--";
        }
    }

    // alert effect scope
    public static String parseAlertEffectScopeStr(Context context, int alertEffectScope) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        // Codes -1 through 3 each have a label here, but parseAlertEffectTextColorRes has no case
        // for -1, so that code gets the default colour there.
        switch (alertEffectScope) {
            case 0:
                return context.getResources().getString(R.string.alert_status_text2);
            case 2:
                return context.getResources().getString(R.string.alert_status_text4);
            case 1:
                return context.getResources().getString(R.string.alert_status_text3);
            case 3:
                return context.getResources().getString(R.string.alert_status_text5);
            case -1:
                return context.getResources().getString(R.string.alert_status_text1);
            default:
                return "--";
        }
    }

    // time range
    public static String parseAlertTimeRangeStr(Context context, int timeTangeType) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        // Seven codes, 0 to 6, have labels, but parseAlertListRangeEntities offers only 5 and 1 to
        // 4 for selection.
        switch (timeTangeType) {
            case 0:
                return context.getResources().getString(R.string.alert_time_range_text1);
            case 1:
                return context.getResources().getString(R.string.alert_time_range_text2);
            case 2:
                return context.getResources().getString(R.string.alert_time_range_text3);
            case 3:
                return context.getResources().getString(R.string.alert_time_range_text4);
            case 4:
                return context.getResources().getString(R.string.alert_time_range_text5);
            case 5:
                return context.getResources().getString(R.string.alert_time_range_text6);
            case 6:
                return context.getResources().getString(R.string.alert_time_range_text7);
            default:
                return "--";
        }

    }

    public static List<SingleListEntity> parseAlertListRangeEntities(Context context, int currentRangeType) {
        return parseAlertListRangeEntities(context, currentRangeType, true);
    }

    public static List<SingleListEntity> parseAlertListRangeEntities(Context context, int currentRangeType, boolean isContainToday) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        // Entries are added in the fixed order 5, 1, 2, 3, 4, or 1 to 4 when isContainToday is
        // false. An entry is marked selected when its code equals currentRangeType, so at most one
        // is selected. None is selected when currentRangeType was not added, for example 0, 6, or
        // 5 with isContainToday false.
        List<SingleListEntity> entities = new ArrayList<>();
        if (isContainToday) {
            entities.add(new SingleListEntity(5, parseAlertTimeRangeStr(context, 5), currentRangeType == 5));
        }
        entities.add(new SingleListEntity(1, parseAlertTimeRangeStr(context, 1), currentRangeType == 1));
        entities.add(new SingleListEntity(2, parseAlertTimeRangeStr(context, 2), currentRangeType == 2));
        entities.add(new SingleListEntity(3, parseAlertTimeRangeStr(context, 3), currentRangeType == 3));
        entities.add(new SingleListEntity(4, parseAlertTimeRangeStr(context, 4), currentRangeType == 4));
        return entities;
    }

    /**
     * Gives the upper bound of a plant-alert query window and pairs with parseStartTime4PlantAlert
     * called with the same code, reference time and zone.
     */
    public static long parseEndTime4PlantAlert(int timeRangeType, Long currentTime, TimeZone timeZone) {

        if (timeZone == null) {
            timeZone = TimeZone.getDefault();
        }

        // A null zone becomes the device default. A null or non-positive reference time becomes
        // the current time from DateTimeUtil in that zone, so callers may pass null for either.
        if (currentTime == null || currentTime <= 0) {
            currentTime = DateTimeUtil.getUTCSecondCurrentDate(timeZone);
        }

        // Code 5 ends at the reference instant itself. Codes 1, 2 and 3 end at the same end-of-day
        // bound and differ only in their start, while code 4 uses the month-level bound. Any other
        // code returns the reference time, giving a zero-length window together with the start
        // method's matching fallback.
        if (timeRangeType == 5) {
            return currentTime;
        } else if (timeRangeType == 1) {
            return DateTimeUtil.getUTCSecondLastNightBySecond(currentTime, timeZone);
        } else if (timeRangeType == 2) {
            return DateTimeUtil.getUTCSecondLastNightBySecond(currentTime, timeZone);
        } else if (timeRangeType == 3) {
            return DateTimeUtil.getUTCSecondLastNightBySecond(currentTime, timeZone);
        } else if (timeRangeType == 4) {
            return DateTimeUtil.getUTCSecondLastNightMonthBySecond(currentTime, timeZone);
        } else {
            return currentTime;
        }
    }

    public static long parseStartTime4PlantAlert(int timeRangeType, Long currentTime, TimeZone timeZone) {

        if (timeZone == null) {
            timeZone = TimeZone.getDefault();
        }

        if (currentTime == null || currentTime <= 0) {
            currentTime = DateTimeUtil.getUTCSecondCurrentDate(timeZone);
        }

        // Code 5 starts 7 × 60 = 420 before the reference, so currentTime 10000 gives a plant
        // window of 9580 to 10000. Codes 2 and 3 subtract 259200 (3 × 86400) and 604800 (7 ×
        // 86400) from the start-of-day bound, widening the code-1 range backwards.
        if (timeRangeType == 5) {
            return BigDecimalUtil.subtract(currentTime, 7 * 60L);
        } else if (timeRangeType == 1) {
            return DateTimeUtil.getUTCSecondEarlyMorningBySecond(currentTime, timeZone);
        } else if (timeRangeType == 2) {
            return BigDecimalUtil.subtract(DateTimeUtil.getUTCSecondEarlyMorningBySecond(currentTime, timeZone), 259200L);
        } else if (timeRangeType == 3) {
            return BigDecimalUtil.subtract(DateTimeUtil.getUTCSecondEarlyMorningBySecond(currentTime, timeZone), 604800L);
        } else if (timeRangeType == 4) {
            return DateTimeUtil.getUTCSecondEarlyMorningMonthBySecond(currentTime, timeZone);
        } else {
            return currentTime;
        }
    }

    /**
     * Mirrors parseEndTime4PlantAlert except for code 5, which ends 60 after the reference instead
     * of at it.
     */
    public static long parseEndTime4DeviceAlert(int timeRangeType, Long currentTime, TimeZone timeZone) {

        if (timeZone == null) {
            timeZone = TimeZone.getDefault();
        }

        if (currentTime == null || currentTime <= 0) {
            currentTime = DateTimeUtil.getUTCSecondCurrentDate(timeZone);
        }

        if (timeRangeType == 5) {
            return BigDecimalUtil.add(currentTime, 60L);
        } else if (timeRangeType == 1) {
            return DateTimeUtil.getUTCSecondLastNightBySecond(currentTime, timeZone);
        } else if (timeRangeType == 2) {
            return DateTimeUtil.getUTCSecondLastNightBySecond(currentTime, timeZone);
        } else if (timeRangeType == 3) {
            return DateTimeUtil.getUTCSecondLastNightBySecond(currentTime, timeZone);
        } else if (timeRangeType == 4) {
            return DateTimeUtil.getUTCSecondLastNightMonthBySecond(currentTime, timeZone);
        } else {
            return currentTime;
        }
    }

    /**
     * Mirrors parseStartTime4PlantAlert except for code 5, which starts at the reference itself.
     * With currentTime 10000 the device window for code 5 is 10000 to 10060, shifted forward where
     * the plant window reaches back.
     */
    public static long parseStartTime4DeviceAlert(int timeRangeType, Long currentTime, TimeZone timeZone) {

        if (timeZone == null) {
            timeZone = TimeZone.getDefault();
        }

        if (currentTime == null || currentTime <= 0) {
            currentTime = DateTimeUtil.getUTCSecondCurrentDate(timeZone);
        }

        if (timeRangeType == 5) {
            return currentTime;
        } else if (timeRangeType == 1) {
            return DateTimeUtil.getUTCSecondEarlyMorningBySecond(currentTime, timeZone);
        } else if (timeRangeType == 2) {
            return BigDecimalUtil.subtract(DateTimeUtil.getUTCSecondEarlyMorningBySecond(currentTime, timeZone), 259200L);
        } else if (timeRangeType == 3) {
            return BigDecimalUtil.subtract(DateTimeUtil.getUTCSecondEarlyMorningBySecond(currentTime, timeZone), 604800L);
        } else if (timeRangeType == 4) {
            return DateTimeUtil.getUTCSecondEarlyMorningMonthBySecond(currentTime, timeZone);
        } else {
            return currentTime;
        }
    }

    /**
     * Returns a colour resource id, not a colour int, so it must be resolved through Resources or
     * ContextCompat before use. Any code outside 0 to 3, including -1, gets the shared title
     * background colour from the configlib module.
     */
    public static int parseAlertEffectTextColorRes(int alertEffectScope) {
        switch (alertEffectScope) {
            case 0:
                return R.color.alert_effect_none_color;
            case 2:
                return R.color.alert_effect_safe_color;
            case 1:
                return R.color.alert_effect_gen_color;
            case 3:
                return R.color.alert_effect_both_color;
            default:
                return com.draradex.configlib.R.color.title_bg_color;
        }
    }

    /**
     * The three level mappers share codes 0, 1 and 2. They return an oval drawable, a
     * rounded-corner drawable and a text colour, each with its own neutral fallback for unknown
     * levels.
     */
    public static int parseAlertLevelBgDrawableRes(int alertLevel) {
        switch (alertLevel) {
            case 0:
                return R.drawable.shape_bg_oval_alert_level_remind_color;
            case 1:
                return R.drawable.shape_bg_oval_alert_level_warn_color;
            case 2:
                return R.drawable.shape_bg_oval_alert_level_fault_color;
            default:
                return R.drawable.shape_bg_oval_title_bg_color;
        }
    }

    public static int parseAlertLevelRectangleBgDrawableRes(int alertLevel) {
        switch (alertLevel) {
            case 0:
                return R.drawable.shape_bg_corner_alert_level_remind_color;
            case 1:
                return R.drawable.shape_bg_corner_alert_level_warn_color;
            case 2:
                return R.drawable.shape_bg_corner_alert_level_fault_color;
            default:
                return R.drawable.shape_bg_corner_alert_level_unknown_color;
        }
    }

    public static int parseAlertLevelTextColorRes(int alertLevel) {
        switch (alertLevel) {
            case 0:
                return R.color.alert_level_remind_color;
            case 1:
                return R.color.alert_level_warn_color;
            case 2:
                return R.color.alert_level_fault_color;
            default:
                return com.draradex.configlib.R.color.title_bg_color;
        }
    }

}
