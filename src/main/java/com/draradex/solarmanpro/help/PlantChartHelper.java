/*
 * Static helpers for plant history charts, in two groups. The legend builders exist for
 * production, self-consumption, storage self-consumption and plan-versus-actual charts. Each chart
 * has a list builder that picks value types and their order per ChartDateType, an entry builder
 * that fills in text, unit, colors and drawables (mostly from ChartHelper), and for three of the
 * charts a rule for which entries start checked. The parseChartValueByType overloads turn one
 * record bean and one PlantChartDataType value into the string plotted for that point; the
 * overload is chosen by bean type. The weather-aware overloads send TEMP and WEATHER to the
 * weather record and every other type to the power record. PR and plan rate values arrive as
 * fractions and are multiplied by 100.
 */
package com.draradex.solarmanpro.help;

import android.content.Context;

import com.draradex.solarmanpro.bean.chart.ChartLegendEntity;
import com.draradex.solarmanpro.constant.ChartDateType;
import com.draradex.solarmanpro.constant.PlantChartDataType;
import com.draradex.solarmanpro.okhttp.retBean.PlantPlanCountPowerHistoryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantPowerDayHistoryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantPowerMonthHistoryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantStoragePowerDayHistoryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantStoragePowerMonthHistoryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.WeatherRecordRetBean;
import com.draradex.solarmanpro.util.BigDecimalUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.List;

public class PlantChartHelper {

    /**
     * 判断选中的值类型是否为天气数据（9：温度，10：天气图标）
     * @param chartValueTypeByDataType 选中的值类型
     */
    public static boolean checkIsGetWeatherInfo(int chartValueTypeByDataType) {
        // These two types are the only ones the weather-aware overloads read from the weather
        // record. Every other type is looked up on the power record.
        return chartValueTypeByDataType == PlantChartDataType.TEMP
                || chartValueTypeByDataType == PlantChartDataType.WEATHER;
    }

    /**
     * Decides the flag that parseLegendEntityProductionHistory passes into each entry. POWER_GEN
     * is true for every date type, WEATHER is also true for DAY and MONTH, and everything else is
     * false. A null date type gives false.
     */
    public static boolean checkIsDefaultChecked4ProductionHistory(int valueType, ChartDateType dateType){
        boolean forbiddenHidden = false;
        if (dateType != null) {
            switch (dateType) {
                case DAY:
                case MONTH:
                    if (valueType == PlantChartDataType.POWER_GEN
                            || valueType == PlantChartDataType.WEATHER) {
                        forbiddenHidden = true;
                    }
                    break;
                case YEAR:
                case TOTAL:
                    if(valueType == PlantChartDataType.POWER_GEN){
                        forbiddenHidden = true;
                    }
                    break;
                default:
                    break;
            }
        }
        return forbiddenHidden;
    }

    /**
     * The color is looked up once and reused for the background color and the fill gradient, so
     * all three come from the same value. A null date type returns null instead of an entry.
     */
    public static ChartLegendEntity parseLegendEntityProductionHistory(Context context, int valueType, ChartDateType dateType) {
        if (dateType != null) {
            int colorValue = ChartHelper.parseLegendColorByTypeAndDateType(valueType, dateType);
            return new ChartLegendEntity(valueType, "",
                    ChartHelper.parseLegendTextByTypeAndDateType(context, valueType,
                            dateType),
                    ChartHelper.parseLegendUnitKeyByTypeAndDateType(valueType, dateType),
                    colorValue,
                    ChartHelper.parseLegendBgColorByColor(colorValue, valueType, dateType),
                    checkIsDefaultChecked4ProductionHistory(valueType, dateType),
                    ChartHelper.parseFillGradientDrawableResByColor(colorValue, valueType, dateType));
        }
        return null;
    }

    /**
     * Array order is legend order. DAY gives 3 entries, MONTH 5, and YEAR and TOTAL 4 each; a null
     * date type returns an empty, non-null list.
     */
    public static List<ChartLegendEntity> parseLegendEntities4ProductionHistory(Context context, ChartDateType dateType) {
        List<ChartLegendEntity> legendEntityList = new ArrayList<>();
        if (dateType != null) {
            switch (dateType) {
                case DAY:
                    legendEntityList.clear();
                    // Day charts list generation, temperature and irradiation only, with no full
                    // hours or PR.
                    int[] params1 = new int[]{PlantChartDataType.POWER_GEN, PlantChartDataType.TEMP, PlantChartDataType.IRRADIATION};
                    int length = params1.length;
                    for (int i = 0; i < length; i++) {
                        legendEntityList.add(parseLegendEntityProductionHistory(context, params1[i], dateType));
                    }
                    break;
                case MONTH:
                    legendEntityList.clear();
                    // MONTH is the widest list: it adds full hours and PR to the day types, for 5
                    // entries.
                    int[] params4 = new int[]{PlantChartDataType.POWER_GEN, PlantChartDataType.FULL_HOURS, PlantChartDataType.TEMP, PlantChartDataType.IRRADIATION, PlantChartDataType.PR};
                    int length4 = params4.length;
                    for (int i = 0; i < length4; i++) {
                        legendEntityList.add(parseLegendEntityProductionHistory(context, params4[i], dateType));
                    }
                    break;
                case YEAR:
                    legendEntityList.clear();
                    // YEAR and TOTAL drop temperature and keep the other four month types, in the
                    // same order.
                    int[] params2 = new int[]{PlantChartDataType.POWER_GEN, PlantChartDataType.FULL_HOURS, PlantChartDataType.IRRADIATION, PlantChartDataType.PR};
                    int length2 = params2.length;
                    for (int i = 0; i < length2; i++) {
                        legendEntityList.add(parseLegendEntityProductionHistory(context, params2[i], dateType));
                    }
                    break;
                case TOTAL:
                    legendEntityList.clear();
                    int[] params3 = new int[]{PlantChartDataType.POWER_GEN, PlantChartDataType.FULL_HOURS, PlantChartDataType.IRRADIATION, PlantChartDataType.PR};
                    int length3 = params3.length;
                    for (int i = 0; i < length3; i++) {
                        legendEntityList.add(parseLegendEntityProductionHistory(context, params3[i], dateType));
                    }
                    break;
            }
        }
        return legendEntityList;
    }

    /**
     * 设置图表数值 气象数据 日
     *
     * @param chartValueTypeByDataType 选中的数据类型
     */
    public static String parseChartValueByType(
            int chartValueTypeByDataType,
            WeatherRecordRetBean.CommonBean weatherItemBean,
            PlantPowerDayHistoryRetBean.RecordsBean solarData) {
        // Example: TEMP is read from weatherItemBean and POWER_GEN from solarData. Either bean may
        // be null, and that path then returns an empty string.
        if (checkIsGetWeatherInfo(chartValueTypeByDataType)) {
            return parseChartValueByType(chartValueTypeByDataType, weatherItemBean);
        } else {
            return parseChartValueByType(chartValueTypeByDataType, solarData);
        }
    }

    /**
     * 设置图表数值 气象数据 月
     *
     * @param chartValueTypeByDataType 选中的数据类型
     */
    public static String parseChartValueByType(
            int chartValueTypeByDataType,
            WeatherRecordRetBean.CommonBean weatherItemBean,
            PlantPowerMonthHistoryRetBean.RecordsBean solarData) {
        // Same split as the day overload, but non-weather types use the month record's field
        // mapping.
        if (checkIsGetWeatherInfo(chartValueTypeByDataType)) {
            return parseChartValueByType(chartValueTypeByDataType, weatherItemBean);
        } else {
            return parseChartValueByType(chartValueTypeByDataType, solarData);
        }
    }


    /**
     * 设置图表数值 电池储能气象数据 日
     * @param chartValueTypeByDataType 选中的数据类型
     */
    public static String parseChartValueByType(
            int chartValueTypeByDataType,
            WeatherRecordRetBean.CommonBean weatherItemBean,
            PlantStoragePowerDayHistoryRetBean.RecordsBean solarData) {
        // Weather types go to the weather overload; the rest use the storage day record mapping.
        if (checkIsGetWeatherInfo(chartValueTypeByDataType)) {
            return parseChartValueByType(chartValueTypeByDataType, weatherItemBean);
        } else {
            return parseChartValueByType(chartValueTypeByDataType, solarData);
        }
    }

    /**
     * 设置图表数值 电池储能气象数据 月
     * @param chartValueTypeByDataType 选中的数据类型
     */
    public static String parseChartValueByType(
            int chartValueTypeByDataType,
            WeatherRecordRetBean.CommonBean weatherItemBean,
            PlantStoragePowerMonthHistoryRetBean.RecordsBean solarData) {
        // Weather types go to the weather overload; the rest use the storage month record mapping.
        if (checkIsGetWeatherInfo(chartValueTypeByDataType)) {
            return parseChartValueByType(chartValueTypeByDataType, weatherItemBean);
        } else {
            return parseChartValueByType(chartValueTypeByDataType, solarData);
        }
    }



    /**
     * 设置图表数值 气象数据
     */
    public static String parseChartValueByType(int chartValueTypeByDataType, WeatherRecordRetBean.CommonBean bean) {
        // A null bean, or any type other than WEATHER and TEMP, leaves the empty default.
        // Otherwise the getter's value is returned as is.
        String chartValue = "";
        if (null != bean) {
            switch (chartValueTypeByDataType) {
                case PlantChartDataType.WEATHER:
                    chartValue = bean.getWeatherPic();
                    break;
                case PlantChartDataType.TEMP:
                    chartValue = bean.getTemp();
                    break;
            }
        }
        return chartValue;
    }

    /**
     * 设置图表数值 发电数据 日
     */
    public static String parseChartValueByType(int chartValueTypeByDataType, PlantPowerDayHistoryRetBean.RecordsBean bean) {
        // The day record mapping covers battery and wire fields but has no FULL_HOURS or
        // ENERGY_SELF case. Those types, like any unmatched type, return an empty string.
        String chartValue = "";
        if (null != bean) {
            switch (chartValueTypeByDataType) {
                case PlantChartDataType.POWER_GEN:
                    chartValue = bean.getGenerationPower();
                    break;
                case PlantChartDataType.POWER_USE:
                    chartValue = bean.getUsePower();
                    break;
                case PlantChartDataType.POWER_ON_GRID:
                    chartValue = bean.getGridPower();
                    break;
                case PlantChartDataType.POWER_BUY:
                    chartValue = bean.getBuyPower();
                    break;
                case PlantChartDataType.IRRADIATION:
                    chartValue = bean.getIrradiateIntensity();
                    break;
                case PlantChartDataType.PR:
                    // The numeric check comes first, so missing or non-numeric PR text gives an
                    // empty string and is never parsed. For example, "0.85" is read as a float and
                    // multiplied by 100, giving about 85; the exact text depends on what
                    // BigDecimalUtil returns.
                    if(StringUtil.isNumeric(bean.getPr())){
                        //系统给到的是0-1的数值，这里需要*100格式化成百分数显示
                        chartValue = BigDecimalUtil.multiply(StringUtil.getFloatValue(bean.getPr()),100.0F).toString();
                    }else{
                        chartValue = "";
                    }
                    break;
                case PlantChartDataType.POWER_CHARGE:
                    chartValue = bean.getChargePower();
                    break;
                case PlantChartDataType.POWER_DISCHARGE:
                    chartValue = bean.getDischargePower();
                    break;
                case PlantChartDataType.REMAINING_BATTERY:
                    chartValue = bean.getBatterySoc();
                    break;
                case PlantChartDataType.POWER_BATTERY:
                    chartValue = bean.getBatteryPower();
                    break;
                case PlantChartDataType.POWER_GRID:
                    chartValue = bean.getWirePower();
                    break;
            }
        }
        return chartValue;
    }

    /**
     * 设置图表数值 发电数据 月
     */
    public static String parseChartValueByType(int chartValueTypeByDataType, PlantPowerMonthHistoryRetBean.RecordsBean bean) {
        // Month records use the *Value getters and add FULL_HOURS and ENERGY_SELF. They have no
        // battery SOC, battery power or wire cases, so those types return an empty string here.
        String chartValue = "";
        if (null != bean) {
            switch (chartValueTypeByDataType) {
                case PlantChartDataType.POWER_GEN:
                    chartValue = bean.getGenerationValue();
                    break;
                case PlantChartDataType.POWER_USE:
                    chartValue = bean.getUseValue();
                    break;
                case PlantChartDataType.POWER_ON_GRID:
                    chartValue = bean.getGridValue();
                    break;
                case PlantChartDataType.POWER_BUY:
                    chartValue = bean.getBuyValue();
                    break;
                case PlantChartDataType.IRRADIATION:
                    chartValue = bean.getIrradiate();
                    break;
                case PlantChartDataType.FULL_HOURS:
                    chartValue = bean.getFullPowerHoursDay();
                    break;
                case PlantChartDataType.PR:
                    // Same percent conversion as the day overload: a numeric fraction is scaled by
                    // 100, and anything else becomes empty.
                    if(StringUtil.isNumeric(bean.getPr())){
                        //系统给到的是0-1的数值，这里需要*100格式化成百分数显示
                        chartValue = BigDecimalUtil.multiply(StringUtil.getFloatValue(bean.getPr()),100.0F).toString();
                    }else{
                        chartValue = "";
                    }
                    break;
                case PlantChartDataType.ENERGY_SELF:
                    chartValue = bean.getGenerationRatio();
                    break;
                case PlantChartDataType.POWER_CHARGE:
                    chartValue = bean.getChargeValue();
                    break;
                case PlantChartDataType.POWER_DISCHARGE:
                    chartValue = bean.getDischargeValue();
                    break;
            }
        }
        return chartValue;
    }

    /**
     * 设置图表数值 电池储能发电数据 日
     */
    public static String parseChartValueByType(int chartValueTypeByDataType, PlantStoragePowerDayHistoryRetBean.RecordsBean bean) {
        // Same type-to-field mapping as the plain day record overload, applied to the storage day
        // record.
        String chartValue = "";
        if (null != bean) {
            switch (chartValueTypeByDataType) {
                case PlantChartDataType.POWER_GEN:
                    chartValue = bean.getGenerationPower();
                    break;
                case PlantChartDataType.POWER_USE:
                    chartValue = bean.getUsePower();
                    break;
                case PlantChartDataType.POWER_ON_GRID:
                    chartValue = bean.getGridPower();
                    break;
                case PlantChartDataType.POWER_BUY:
                    chartValue = bean.getBuyPower();
                    break;
                case PlantChartDataType.IRRADIATION:
                    chartValue = bean.getIrradiateIntensity();
                    break;
                case PlantChartDataType.PR:
                    // Same percent conversion as the other PR cases, with non-numeric input
                    // becoming empty.
                    if(StringUtil.isNumeric(bean.getPr())){
                        //系统给到的是0-1的数值，这里需要*100格式化成百分数显示
                        chartValue = BigDecimalUtil.multiply(StringUtil.getFloatValue(bean.getPr()),100.0F).toString();
                    }else{
                        chartValue = "";
                    }
                    break;
                case PlantChartDataType.POWER_CHARGE:
                    chartValue = bean.getChargePower();
                    break;
                case PlantChartDataType.POWER_DISCHARGE:
                    chartValue = bean.getDischargePower();
                    break;
                case PlantChartDataType.REMAINING_BATTERY:
                    chartValue = bean.getBatterySoc();
                    break;
                case PlantChartDataType.POWER_BATTERY:
                    chartValue = bean.getBatteryPower();
                    break;
                case PlantChartDataType.POWER_GRID:
                    chartValue = bean.getWirePower();
                    break;
            }
        }
        return chartValue;
    }

    /**
     * 设置图表数值 电池储能发电数据 月
     */
    public static String parseChartValueByType(int chartValueTypeByDataType, PlantStoragePowerMonthHistoryRetBean.RecordsBean bean) {
        // Same type-to-field mapping as the plain month record overload, applied to the storage
        // month record.
        String chartValue = "";
        if (null != bean) {
            switch (chartValueTypeByDataType) {
                case PlantChartDataType.POWER_GEN:
                    chartValue = bean.getGenerationValue();
                    break;
                case PlantChartDataType.POWER_USE:
                    chartValue = bean.getUseValue();
                    break;
                case PlantChartDataType.POWER_ON_GRID:
                    chartValue = bean.getGridValue();
                    break;
                case PlantChartDataType.POWER_BUY:
                    chartValue = bean.getBuyValue();
                    break;
                case PlantChartDataType.IRRADIATION:
                    chartValue = bean.getIrradiate();
                    break;
                case PlantChartDataType.FULL_HOURS:
                    chartValue = bean.getFullPowerHoursDay();
                    break;
                case PlantChartDataType.PR:
                    // Same percent conversion as the other PR cases.
                    if(StringUtil.isNumeric(bean.getPr())){
                        //系统给到的是0-1的数值，这里需要*100格式化成百分数显示
                        chartValue = BigDecimalUtil.multiply(StringUtil.getFloatValue(bean.getPr()),100.0F).toString();
                    }else{
                        chartValue = "";
                    }
                    break;
                case PlantChartDataType.ENERGY_SELF:
                    chartValue = bean.getGenerationRatio();
                    break;
                case PlantChartDataType.POWER_CHARGE:
                    chartValue = bean.getChargeValue();
                    break;
                case PlantChartDataType.POWER_DISCHARGE:
                    chartValue = bean.getDischargeValue();
                    break;
            }
        }
        return chartValue;
    }




    /**
     * For every non-null date type, POWER_USE and POWER_GEN give true and every other type gives
     * false. A null date type also gives false.
     */
    public static boolean checkIsDefaultChecked4SelfHistory(int valueType, ChartDateType dateType){
        boolean forbiddenHidden = false;
        if (dateType != null) {
            switch (dateType) {
                case DAY:
                case MONTH:
                case YEAR:
                case TOTAL:
                    if (valueType == PlantChartDataType.POWER_USE
                            || valueType == PlantChartDataType.POWER_GEN) {
                        forbiddenHidden = true;
                    }
                    break;
            }
        }
        return forbiddenHidden;
    }

    /**
     * 生成自用能耗图legend
     */
    public static ChartLegendEntity parseLegendEntitySelfHistory(Context context, int valueType, ChartDateType dateType) {
        // Uses the shorter ChartLegendEntity constructor, so unlike the production and storage
        // builders it passes no fill gradient drawable. A null date type returns null.
        if (dateType != null) {
            int colorValue = ChartHelper.parseLegendColorByTypeAndDateType(valueType, dateType);
            return new ChartLegendEntity(valueType, "",
                    ChartHelper.parseLegendTextByTypeAndDateType(context, valueType,
                            dateType),
                    ChartHelper.parseLegendUnitKeyByTypeAndDateType(valueType, dateType),
                    colorValue,
                    ChartHelper.parseLegendBgColorByColor(colorValue, valueType, dateType),
                    checkIsDefaultChecked4SelfHistory(valueType, dateType));
        }
        return null;
    }

    /**
     * 生成自用能耗图legend（日，月，年，总）
     */
    public static List<ChartLegendEntity> parseLegendEntities4SelfHistory(Context context, ChartDateType dateType) {
        // All four date types produce the same four entries in the same order. A null date type
        // gives an empty list.
        List<ChartLegendEntity> legendEntityList = new ArrayList<>();
        if (dateType != null) {
            switch (dateType) {
                case DAY:
                    legendEntityList.clear();
                    int[] params = new int[]{PlantChartDataType.POWER_GEN, PlantChartDataType.POWER_USE, PlantChartDataType.POWER_ON_GRID, PlantChartDataType.POWER_BUY};
                    int length = params.length;
                    for (int i = 0; i < length; i++) {
                        legendEntityList.add(parseLegendEntitySelfHistory(context, params[i], dateType));
                    }
                    break;
                case MONTH:
                    legendEntityList.clear();
                    int[] params1 = new int[]{PlantChartDataType.POWER_GEN, PlantChartDataType.POWER_USE, PlantChartDataType.POWER_ON_GRID, PlantChartDataType.POWER_BUY};
                    int length1 = params1.length;
                    for (int i = 0; i < length1; i++) {
                        legendEntityList.add(parseLegendEntitySelfHistory(context, params1[i], dateType));
                    }
                    break;
                case YEAR:
                    legendEntityList.clear();
                    int[] params2 = new int[]{PlantChartDataType.POWER_GEN, PlantChartDataType.POWER_USE, PlantChartDataType.POWER_ON_GRID, PlantChartDataType.POWER_BUY};
                    int length2 = params2.length;
                    for (int i = 0; i < length2; i++) {
                        legendEntityList.add(parseLegendEntitySelfHistory(context, params2[i], dateType));
                    }
                    break;
                case TOTAL:
                    legendEntityList.clear();
                    int[] params3 = new int[]{PlantChartDataType.POWER_GEN, PlantChartDataType.POWER_USE, PlantChartDataType.POWER_ON_GRID, PlantChartDataType.POWER_BUY};
                    int length3 = params3.length;
                    for (int i = 0; i < length3; i++) {
                        legendEntityList.add(parseLegendEntitySelfHistory(context, params3[i], dateType));
                    }
                    break;
            }
        }
        return legendEntityList;
    }




    /**
     * Like the self-history rule, except that on DAY REMAINING_BATTERY is also true. This is the
     * only date-specific difference.
     */
    public static boolean checkIsDefaultChecked4StorageSelfHistory(int valueType, ChartDateType dateType){
        boolean forbiddenHidden = false;
        if (dateType != null) {
            switch (dateType) {
                case DAY:
                    if (valueType == PlantChartDataType.POWER_USE
                            || valueType == PlantChartDataType.POWER_GEN
                            || valueType == PlantChartDataType.REMAINING_BATTERY) {
                        forbiddenHidden = true;
                    }
                    break;
                case MONTH:
                case YEAR:
                case TOTAL:
                    if (valueType == PlantChartDataType.POWER_USE
                            || valueType == PlantChartDataType.POWER_GEN) {
                        forbiddenHidden = true;
                    }
                    break;
                default:
                    break;
            }
        }
        return forbiddenHidden;
    }

    /**
     * 生成电池储能自用能耗图legend
     */
    public static ChartLegendEntity parseLegendEntityStorageSelfHistory(Context context, int valueType, ChartDateType dateType) {
        // Matches the self-history entry but adds the gradient drawable from the same color, and
        // uses the storage rule for the checked flag.
        if (dateType != null) {
            int colorValue = ChartHelper.parseLegendColorByTypeAndDateType(valueType, dateType);
            return new ChartLegendEntity(valueType, "",
                    ChartHelper.parseLegendTextByTypeAndDateType(context, valueType,
                            dateType),
                    ChartHelper.parseLegendUnitKeyByTypeAndDateType(valueType, dateType),
                    colorValue,
                    ChartHelper.parseLegendBgColorByColor(colorValue, valueType, dateType),
                    checkIsDefaultChecked4StorageSelfHistory(valueType, dateType),
                    ChartHelper.parseFillGradientDrawableResByColor(colorValue, valueType, dateType));
        }
        return null;
    }

    /**
     * 生成电池储能自用能耗图legend（日，月，年，总）
     */
    public static List<ChartLegendEntity> parseLegendEntities4StorageSelfHistory(Context context, ChartDateType dateType) {
        // DAY builds 9 entries through the storage entry builder and adds wire power, remaining
        // battery, charge, discharge and battery power. MONTH, YEAR and TOTAL build 6 entries
        // each.
        List<ChartLegendEntity> legendEntityList = new ArrayList<>();
        if (dateType != null) {
            switch (dateType) {
                case DAY:
                    legendEntityList.clear();
                    int[] params = new int[]{PlantChartDataType.POWER_GEN, PlantChartDataType.POWER_USE, PlantChartDataType.POWER_ON_GRID, PlantChartDataType.POWER_BUY, PlantChartDataType.POWER_GRID, PlantChartDataType.REMAINING_BATTERY, PlantChartDataType.POWER_CHARGE, PlantChartDataType.POWER_DISCHARGE, PlantChartDataType.POWER_BATTERY};
                    int length = params.length;
                    for (int i = 0; i < length; i++) {
                        legendEntityList.add(parseLegendEntityStorageSelfHistory(context, params[i], dateType));
                    }
                    break;
                case MONTH:
                    legendEntityList.clear();
                    int[] params1 = new int[]{PlantChartDataType.POWER_GEN, PlantChartDataType.POWER_USE, PlantChartDataType.POWER_ON_GRID, PlantChartDataType.POWER_BUY, PlantChartDataType.POWER_CHARGE, PlantChartDataType.POWER_DISCHARGE};
                    int length1 = params1.length;
                    for (int i = 0; i < length1; i++) {
                        // These entries come from parseLegendEntitySelfHistory, so their checked
                        // flag follows the self-history rule and they carry no gradient drawable.
                        // Only DAY entries use the storage builder.
                        legendEntityList.add(parseLegendEntitySelfHistory(context, params1[i], dateType));
                    }
                    break;
                case YEAR:
                    legendEntityList.clear();
                    int[] params2 = new int[]{PlantChartDataType.POWER_GEN, PlantChartDataType.POWER_USE, PlantChartDataType.POWER_ON_GRID, PlantChartDataType.POWER_BUY, PlantChartDataType.POWER_CHARGE, PlantChartDataType.POWER_DISCHARGE};
                    int length2 = params2.length;
                    for (int i = 0; i < length2; i++) {
                        legendEntityList.add(parseLegendEntitySelfHistory(context, params2[i], dateType));
                    }
                    break;
                case TOTAL:
                    legendEntityList.clear();
                    int[] params3 = new int[]{PlantChartDataType.POWER_GEN, PlantChartDataType.POWER_USE, PlantChartDataType.POWER_ON_GRID, PlantChartDataType.POWER_BUY, PlantChartDataType.POWER_CHARGE, PlantChartDataType.POWER_DISCHARGE};
                    int length3 = params3.length;
                    for (int i = 0; i < length3; i++) {
                        legendEntityList.add(parseLegendEntitySelfHistory(context, params3[i], dateType));
                    }
                    break;
            }
        }
        return legendEntityList;
    }


    /**
     * 返回收益图需要显示的线
     */
    public static List<ChartLegendEntity> parseLegendEntities4PlanProductionHistory(Context context, ChartDateType dateType) {
        // Only YEAR and TOTAL produce entries, 3 each in the same order. DAY, MONTH and a null
        // date type return an empty list.
        List<ChartLegendEntity> legendEntityList = new ArrayList<>();
        if (dateType != null) {
            switch (dateType) {
                case YEAR:
                    legendEntityList.clear();
                    int[] params1 = new int[]{PlantChartDataType.POWER_GEN, PlantChartDataType.POWER_GEN_PLAN, PlantChartDataType.POWER_GEN_RATE};
                    int length1 = params1.length;
                    for (int i = 0; i < length1; i++) {
                        legendEntityList.add(parseLegendEntityPlanProductionHistory(context, params1[i], dateType));
                    }
                    break;
                case TOTAL:
                    legendEntityList.clear();
                    int[] params2 = new int[]{PlantChartDataType.POWER_GEN, PlantChartDataType.POWER_GEN_PLAN, PlantChartDataType.POWER_GEN_RATE};
                    int length2 = params2.length;
                    for (int i = 0; i < length2; i++) {
                        legendEntityList.add(parseLegendEntityPlanProductionHistory(context, params2[i], dateType));
                    }
                    break;
            }
        }
        return legendEntityList;
    }

    /**
     * 生成收益图legend
     */
    public static ChartLegendEntity parseLegendEntityPlanProductionHistory(Context context, int valueType, ChartDateType dateType) {
        if (dateType != null) {

            // The color comes from the plan-specific lookup below, not from ChartHelper like the
            // other builders.
            int colorValue = parseLegendColorByTypeAndDateType4Plan(valueType, dateType);

            ChartLegendEntity chartLegendEntity = null;

            // Only the rate line sets this flag. It is passed to the background color lookup and
            // to the constructor, and it makes the trailing constructor argument 1 for the rate
            // line and 2 for the other lines.
            boolean isPlanRateType = (valueType == PlantChartDataType.POWER_GEN_RATE);
            // Uses the longer ChartLegendEntity constructor with empty strings and fixed true,
            // false and -1 values. Per entry, only text, unit, color, background and the rate flag
            // vary.
            chartLegendEntity = new ChartLegendEntity(valueType, "",
                    ChartHelper.parseLegendTextByTypeAndDateType(context, valueType,
                            dateType),

                    ChartHelper.parseLegendUnitKeyByTypeAndDateType(valueType, dateType),
                    "",
                    colorValue, ChartHelper.parseLegendBgColorByEnableCircle(isPlanRateType, dateType)
                    , "",
                    true,
                    false,isPlanRateType,-1, isPlanRateType ? 1:2);

            return chartLegendEntity;

        }
        return null;
    }

    /**
     * 获得收益图 图例需要显示的颜色
     */
    public static int parseLegendColorByTypeAndDateType4Plan(int chartValueTypeByDataType, ChartDateType dateType) {
        // YEAR and TOTAL map each plan type to its own color. For any other date type, POWER_GEN
        // breaks out to the final fallback, while the plan and rate cases return that same
        // fallback directly. A null date type or unmatched value type also gets title_bg_color.
        if (null != dateType) {
            switch (chartValueTypeByDataType) {
                case PlantChartDataType.POWER_GEN:
                    if(dateType == ChartDateType.YEAR){
                        return R.color.chart_plan_power_gen_color;
                    }else if(dateType == ChartDateType.TOTAL){
                        return R.color.chart_plan_power_gen_color;
                    }
                    break;

                case PlantChartDataType.POWER_GEN_PLAN:
                    if(dateType == ChartDateType.YEAR){
                        return R.color.chart_plan_power_gen_planed_color;
                    }else if(dateType == ChartDateType.TOTAL){
                        return R.color.chart_plan_power_gen_planed_color;
                    }else{
                        return com.draradex.configlib.R.color.title_bg_color;
                    }

                case PlantChartDataType.POWER_GEN_RATE:
                    if(dateType == ChartDateType.YEAR){
                        return R.color.chart_plan_power_gen_planed_rate_color;
                    }else if(dateType == ChartDateType.TOTAL){
                        return R.color.chart_plan_power_gen_planed_rate_color;
                    }else{
                        return com.draradex.configlib.R.color.title_bg_color;
                    }

                default:
                    break;
            }
        }
        return com.draradex.configlib.R.color.title_bg_color;
    }

    /**
     * 返回收益图需要显示的值
     */
    public static String parseChartValueByType(int chartValueTypeByDataType, PlantPlanCountPowerHistoryRetBean.CommonBean bean) {
        // Generation and planned values are returned as received. A null bean or any other type
        // gives an empty string.
        String chartValue = "";
        if (null != bean) {
            switch (chartValueTypeByDataType) {
                case PlantChartDataType.POWER_GEN:
                    chartValue = bean.getGenerationValue();
                    break;
                case PlantChartDataType.POWER_GEN_PLAN:
                    chartValue = bean.getPlanGenerationValue();
                    break;
                case PlantChartDataType.POWER_GEN_RATE:
                    // A numeric rate is read as a double and scaled by 100, so "0.9" becomes about
                    // 90. Unlike the PR cases, non-numeric rate text is passed through unchanged
                    // instead of becoming empty.
                    if(StringUtil.isNumeric(bean.getPlanGenerationValueRate())){
                        //系统给到的是0-1的数值，这里需要*100格式化成百分数显示
                        chartValue = String.valueOf(BigDecimalUtil.multiply(StringUtil.getDoubleValue(bean.getPlanGenerationValueRate()),100.0));
                    }else{
                        chartValue = bean.getPlanGenerationValueRate();
                    }

                    break;
            }
        }
        return chartValue;
    }

}
