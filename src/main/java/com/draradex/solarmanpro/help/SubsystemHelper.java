/*
 * Maps a subsystem's type string to its display label and to the ordered list of detail views. It
 * also builds chart legend entries and point values for production and consumption history.
 * Production legends depend on the chart date type: DAY shows only generation, while MONTH, YEAR
 * and TOTAL add full hours. Consumption shows only power use for every date type. Each legend
 * entity is assembled from ChartHelper lookups keyed by data type and date type, plus a
 * default-checked flag from this class, and the parseChartValueByType overloads pull the matching
 * string field from a day or month history record.
 */
package com.draradex.solarmanpro.help;

import android.content.Context;

import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.bean.chart.ChartLegendEntity;
import com.draradex.solarmanpro.constant.ChartDateType;
import com.draradex.solarmanpro.constant.PlantChartDataType;
import com.draradex.solarmanpro.constant.SubsystemDetailViewType;
import com.draradex.solarmanpro.okhttp.retBean.PlantPowerDayHistoryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantPowerMonthHistoryRetBean;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.List;

/**
 * ************************************************
 * 子系统相关帮助类
 * ************************************************
 */
public class SubsystemHelper {
    /**
     * Falls back to the application context so resource lookup still works without a caller
     * context. Null, empty and unknown types all yield the placeholder "--". Only GENERATION and
     * CONSUMPTION map to localized labels.
     */
    public static String parseSubsystemTypeStr(Context context, String systemType) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        // Needed before the switch, since switching on a null String throws NullPointerException.
        if (systemType == null) {
            return "--";
        }
        switch (systemType) {
            case "GENERATION":
                return context.getResources().getString(R.string.subsystem_type_text1);
            case "CONSUMPTION":
                return context.getResources().getString(R.string.subsystem_type_text2);
            case "":
                break;
        }
        return "--";
    }


    /**
     * Returns four view-type ids in display order. Null, or any type other than CONSUMPTION, gets
     * the generation layout. For example, null becomes GENERATION and yields SUMMARY,
     * PRODUCTION_HISTORY, PRODUCTION, INFORMATION. CONSUMPTION swaps the middle two for
     * CONSUME_HISTORY and CONSUME.
     */
    public static int[] parseSubsystemDetailViewByType(String systemType) {
        List<Integer> resList = new ArrayList<>();
        if (systemType == null) {
            systemType = "GENERATION";
        }
        switch (systemType) {
            case "CONSUMPTION":
                resList.add(SubsystemDetailViewType.SUMMARY);
                resList.add(SubsystemDetailViewType.CONSUME_HISTORY);
                resList.add(SubsystemDetailViewType.CONSUME);
                resList.add(SubsystemDetailViewType.INFORMATION);
                break;
            case "GENERATION":
            default:
                resList.add(SubsystemDetailViewType.SUMMARY);
                resList.add(SubsystemDetailViewType.PRODUCTION_HISTORY);
                resList.add(SubsystemDetailViewType.PRODUCTION);
                resList.add(SubsystemDetailViewType.INFORMATION);
                break;
        }
        // Copies the list into a primitive array of the same length. A null element would leave
        // its slot at 0.
        int[] resArr = new int[resList.size()];
        for (int index = 0; index < resList.size(); index++) {
            Integer res = resList.get(index);
            if (res != null) {
                resArr[index] = res;
            }
        }
        return resArr;
    }

    /**
     * 解析生产历史图例
     *
     * @param context
     * @param dateType
     * @return
     */
    public static List<ChartLegendEntity> parseLegendEntities4ProductionHistory(Context context, ChartDateType dateType) {
        // Returns an empty list rather than null for a null date type. DAY gives one entry for
        // POWER_GEN. MONTH, YEAR and TOTAL each give two entries, POWER_GEN then FULL_HOURS, in
        // that order.
        List<ChartLegendEntity> res = new ArrayList<>();
        // Guards the enum switch below, which would throw NullPointerException on null.
        if (dateType == null) {
            return res;
        }
        switch (dateType) {
            case DAY:
                res.clear();
                int[] dayTypes = {PlantChartDataType.POWER_GEN};
                for (int type : dayTypes) {
                    res.add(parseLegendEntityProductionHistory(context, type, dateType));
                }
                break;
            case MONTH:
                res.clear();
                int[] monthTypes = {PlantChartDataType.POWER_GEN, PlantChartDataType.FULL_HOURS};
                for (int type : monthTypes) {
                    res.add(parseLegendEntityProductionHistory(context, type, dateType));
                }
                break;
            case YEAR:
                res.clear();
                int[] yearTypes = {PlantChartDataType.POWER_GEN, PlantChartDataType.FULL_HOURS};
                for (int type : yearTypes) {
                    res.add(parseLegendEntityProductionHistory(context, type, dateType));
                }
                break;
            case TOTAL:
                res.clear();
                int[] totalTypes = {PlantChartDataType.POWER_GEN, PlantChartDataType.FULL_HOURS};
                for (int type : totalTypes) {
                    res.add(parseLegendEntityProductionHistory(context, type, dateType));
                }
                break;
        }
        return res;
    }

    /**
     * 解析生产历史图例实体类
     *
     * @param context
     * @param type
     * @return
     */
    public static ChartLegendEntity parseLegendEntityProductionHistory(Context context, int type, ChartDateType dateType) {
        // Returns null for a null date type. The legend color is looked up once and reused to
        // derive the background color and the fill gradient, so all three are computed from the
        // same value.
        ChartLegendEntity legend = null;
        if (dateType == null) {
            return legend;
        }
        int legendColor = ChartHelper.parseLegendColorByTypeAndDateType(type, dateType);
        legend = new ChartLegendEntity(type, "", ChartHelper.parseLegendTextByTypeAndDateType(context, type, dateType), ChartHelper.parseLegendUnitKeyByTypeAndDateType(type, dateType), legendColor, ChartHelper.parseLegendBgColorByColor(legendColor, type, dateType),
                checkIsDefaultChecked4ProductionHistory(type, dateType), ChartHelper.parseFillGradientDrawableResByColor(legendColor, type, dateType));
        return legend;
    }

    /**
     * Every type built by parseLegendEntities4ProductionHistory comes out checked. For DAY only
     * POWER_GEN is true, and for MONTH, YEAR and TOTAL both POWER_GEN and FULL_HOURS are. Any
     * other type, or a null date type, gives false; for example, POWER_USE with MONTH is
     * unchecked.
     */
    public static boolean checkIsDefaultChecked4ProductionHistory(int type, ChartDateType dateType) {
        boolean res = false;
        if (dateType == null) {
            return res;
        }
        switch (dateType) {
            case DAY:
                if (type == PlantChartDataType.POWER_GEN) {
                    res = true;
                }
                break;
            case MONTH:
            case YEAR:
            case TOTAL:
                if (type == PlantChartDataType.POWER_GEN || type == PlantChartDataType.FULL_HOURS) {
                    res = true;
                }
                break;
        }
        return res;
    }

    /**
     * 解析消费历史图例
     *
     * @param context
     * @param dateType
     * @return
     */
    public static List<ChartLegendEntity> parseLegendEntities4ConsumptionHistory(Context context, ChartDateType dateType) {
        // All four date types give the same single POWER_USE legend, and a null date type gives an
        // empty list.
        List<ChartLegendEntity> res = new ArrayList<>();
        if (dateType == null) {
            return res;
        }
        switch (dateType) {
            case DAY:
            case MONTH:
            case YEAR:
            case TOTAL:
                res.clear();
                int[] dayTypes = {PlantChartDataType.POWER_USE};
                for (int type : dayTypes) {
                    res.add(parseLegendEntityConsumptionHistory(context, type, dateType));
                }
                break;
        }
        return res;
    }

    /**
     * 解析消费历史图例实体类
     *
     * @param context
     * @param type
     * @param dateType
     * @return
     */
    public static ChartLegendEntity parseLegendEntityConsumptionHistory(Context context, int type, ChartDateType dateType) {
        // Same assembly as parseLegendEntityProductionHistory, differing only in the
        // default-checked rule it applies.
        ChartLegendEntity legend = null;
        if (dateType == null) {
            return legend;
        }
        int legendColor = ChartHelper.parseLegendColorByTypeAndDateType(type, dateType);
        legend = new ChartLegendEntity(type, "", ChartHelper.parseLegendTextByTypeAndDateType(context, type, dateType), ChartHelper.parseLegendUnitKeyByTypeAndDateType(type, dateType), legendColor, ChartHelper.parseLegendBgColorByColor(legendColor, type, dateType),
                checkIsDefaultChecked4ConsumptionHistory(type, dateType), ChartHelper.parseFillGradientDrawableResByColor(legendColor, type, dateType));
        return legend;
    }

    /**
     * True only for POWER_USE with any non-null date type, so the single consumption legend always
     * starts checked.
     */
    public static boolean checkIsDefaultChecked4ConsumptionHistory(int type, ChartDateType dateType) {
        boolean res = false;
        if (dateType == null) {
            return res;
        }
        switch (dateType) {
            case DAY:
            case MONTH:
            case YEAR:
            case TOTAL:
                if (type == PlantChartDataType.POWER_USE) {
                    res = true;
                }
                break;
        }
        return res;
    }

    /**
     * Returns "" for a null record or for a type this overload does not map, which includes
     * FULL_HOURS since day records are read only for generation and use. Otherwise it returns the
     * getter's string as is, unparsed.
     */
    public static String parseChartValueByType(int type, PlantPowerDayHistoryRetBean.RecordsBean data) {
        String value = "";
        if (data == null) {
            return value;
        }
        switch (type) {
            case PlantChartDataType.POWER_GEN://生产
                value = data.getGenerationPower();
                break;
            case PlantChartDataType.POWER_USE://消费
                value = data.getUsePower();
                break;
        }
        return value;
    }

    /**
     * Like the day overload, but also maps FULL_HOURS to the record's full-power-hours field.
     * Unknown types and a null record still yield "".
     */
    public static String parseChartValueByType(int type, PlantPowerMonthHistoryRetBean.RecordsBean data) {
        String value = "";
        if (data == null) {
            return value;
        }
        switch (type) {
            case PlantChartDataType.POWER_GEN://生产
                value = data.getGenerationValue();
                break;
            case PlantChartDataType.POWER_USE://消费
                value = data.getUseValue();
                break;
            case PlantChartDataType.FULL_HOURS://满发小时数
                value = data.getFullPowerHoursDay();
                break;
        }
        return value;
    }
}
