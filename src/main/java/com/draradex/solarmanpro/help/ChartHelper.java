/*
 * Maps a plant chart series, given as an int type from PlantChartDataType plus a ChartDateType, to
 * a legend string, an int unit key and a color resource id, and maps color resource ids to line,
 * rectangle and gradient drawable resource ids. Each lookup is a nested switch with a fixed
 * fallback: "--" for text, 99 for the unit key, title_bg_color for the color and -1 where no
 * drawable applies. refreshLegendEntities and refreshLegendEntity combine these lookups. They
 * write a color, a hollow or solid legend shape and, for DAY charts only, a gradient fill id into
 * each ChartLegendEntity. No state is held; every method is static and depends only on its
 * arguments and resources, so calls can come in any order.
 */
package com.draradex.solarmanpro.help;

import android.content.Context;

import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.bean.chart.ChartLegendEntity;
import com.draradex.solarmanpro.constant.ChartDateType;
import com.draradex.solarmanpro.constant.PlantChartDataType;
import com.draradex.solarmanpro.util.ColorUtil;
import com.sunbeatsolar.business.R;

import java.util.List;

/**
 * Holds only static lookups with no fields, so nothing has to be created or initialised before a
 * call.
 */
public class ChartHelper {

    /**
     * Resolves the legend label for a series type and date range from a string resource. A null
     * dateType, a legendType without a case, or a date range that the series has no label for all
     * give "--". Example: IRRADIATION with MONTH reaches plant_chart_legend_text22, while
     * FULL_HOURS with DAY matches no branch and returns "--".
     */
    public static String parseLegendTextByTypeAndDateType(Context context, int legendType, ChartDateType dateType) {
        if (context == null) {
            // The fallback keeps the getResources() calls below from failing on a null context
            // when a caller has no Activity or View at hand.
            context = MyApplication.getAppContext();
        }
        if (dateType != null) {
            // Each case label must be a compile-time int constant from PlantChartDataType; a
            // legendType that matches none of them skips the switch and ends at the last return.
            switch (legendType) {
                case PlantChartDataType.POWER_GEN:
                    // Date types are enum constants, so comparing them with == is exact and also
                    // works when dateType is any value not listed.
                    if (dateType == ChartDateType.DAY) {
                        return context.getResources().getString(R.string.plant_chart_legend_text1);
                    } else if (dateType == ChartDateType.MONTH) {
                        return context.getResources().getString(R.string.plant_chart_legend_text2);
                    } else if (dateType == ChartDateType.YEAR) {
                        return context.getResources().getString(R.string.plant_chart_legend_text3);
                    } else if (dateType == ChartDateType.TOTAL) {
                        return context.getResources().getString(R.string.plant_chart_legend_text4);
                    }
                    // POWER_GEN leaves the switch with break instead of returning "--" here, but
                    // it still reaches the method's final "--". An unmatched range therefore gives
                    // the same result as in the other cases.
                    break;
                case PlantChartDataType.POWER_USE:
                    if (dateType == ChartDateType.DAY) {
                        return context.getResources().getString(R.string.plant_chart_legend_text5);
                    } else if (dateType == ChartDateType.MONTH) {
                        return context.getResources().getString(R.string.plant_chart_legend_text6);
                    } else if (dateType == ChartDateType.YEAR) {
                        return context.getResources().getString(R.string.plant_chart_legend_text7);
                    } else if (dateType == ChartDateType.TOTAL) {
                        return context.getResources().getString(R.string.plant_chart_legend_text8);
                    }
                    return "--";
                case PlantChartDataType.POWER_ON_GRID:
                    if (dateType == ChartDateType.DAY) {
                        return context.getResources().getString(R.string.plant_chart_legend_text9);
                    } else if (dateType == ChartDateType.MONTH) {
                        return context.getResources().getString(R.string.plant_chart_legend_text10);
                    } else if (dateType == ChartDateType.YEAR) {
                        return context.getResources().getString(R.string.plant_chart_legend_text11);
                    } else if (dateType == ChartDateType.TOTAL) {
                        return context.getResources().getString(R.string.plant_chart_legend_text12);
                    }
                    return "--";
                case PlantChartDataType.POWER_BUY:
                    if (dateType == ChartDateType.DAY) {
                        return context.getResources().getString(R.string.plant_chart_legend_text13);
                    } else if (dateType == ChartDateType.MONTH) {
                        return context.getResources().getString(R.string.plant_chart_legend_text14);
                    } else if (dateType == ChartDateType.YEAR) {
                        return context.getResources().getString(R.string.plant_chart_legend_text15);
                    } else if (dateType == ChartDateType.TOTAL) {
                        return context.getResources().getString(R.string.plant_chart_legend_text16);
                    }
                    return "--";
                case PlantChartDataType.ENERGY_SELF:
                    if (dateType == ChartDateType.DAY) {
                        return context.getResources().getString(R.string.plant_chart_legend_text17);
                    } else if (dateType == ChartDateType.MONTH) {
                        return context.getResources().getString(R.string.plant_chart_legend_text18);
                    } else if (dateType == ChartDateType.YEAR) {
                        return context.getResources().getString(R.string.plant_chart_legend_text19);
                    } else if (dateType == ChartDateType.TOTAL) {
                        return context.getResources().getString(R.string.plant_chart_legend_text20);
                    }
                    return "--";
                case PlantChartDataType.IRRADIATION:
                    if (dateType == ChartDateType.DAY) {
                        return context.getResources().getString(R.string.plant_chart_legend_text21);
                    } else if (dateType == ChartDateType.MONTH) {
                        return context.getResources().getString(R.string.plant_chart_legend_text22);
                    } else if (dateType == ChartDateType.YEAR) {
                        return context.getResources().getString(R.string.plant_chart_legend_text23);
                    } else if (dateType == ChartDateType.TOTAL) {
                        return context.getResources().getString(R.string.plant_chart_legend_text24);
                    }
                    return "--";
                // FULL_HOURS and PR below have labels only for MONTH, YEAR and TOTAL, so a DAY
                // chart gets "--" for both.
                case PlantChartDataType.FULL_HOURS:
                    if (dateType == ChartDateType.MONTH) {
                        return context.getResources().getString(R.string.plant_chart_legend_text25);
                    } else if (dateType == ChartDateType.YEAR) {
                        return context.getResources().getString(R.string.plant_chart_legend_text26);
                    } else if (dateType == ChartDateType.TOTAL) {
                        return context.getResources().getString(R.string.plant_chart_legend_text27);
                    }
                    return "--";
                case PlantChartDataType.PR:
                    if (dateType == ChartDateType.MONTH) {
                        return context.getResources().getString(R.string.plant_chart_legend_text28);
                    } else if (dateType == ChartDateType.YEAR) {
                        return context.getResources().getString(R.string.plant_chart_legend_text29);
                    } else if (dateType == ChartDateType.TOTAL) {
                        return context.getResources().getString(R.string.plant_chart_legend_text30);
                    }
                    return "--";
                // TEMP and WEATHER are labelled only on DAY and MONTH; YEAR and TOTAL fall through
                // to "--".
                case PlantChartDataType.TEMP:
                    if (dateType == ChartDateType.DAY) {
                        return context.getResources().getString(R.string.plant_chart_legend_text31);
                    } else if (dateType == ChartDateType.MONTH) {
                        return context.getResources().getString(R.string.plant_chart_legend_text32);
                    }
                    return "--";
                case PlantChartDataType.WEATHER:
                    if (dateType == ChartDateType.DAY) {
                        return context.getResources().getString(R.string.plant_chart_legend_text33);
                    } else if (dateType == ChartDateType.MONTH) {
                        return context.getResources().getString(R.string.plant_chart_legend_text34);
                    }
                    return "--";
                case PlantChartDataType.POWER_CHARGE:
                    if (dateType == ChartDateType.DAY) {
                        return context.getResources().getString(R.string.plant_chart_legend_text35);
                    } else if (dateType == ChartDateType.MONTH) {
                        return context.getResources().getString(R.string.plant_chart_legend_text36);
                    } else if (dateType == ChartDateType.YEAR) {
                        return context.getResources().getString(R.string.plant_chart_legend_text37);
                    } else if (dateType == ChartDateType.TOTAL) {
                        return context.getResources().getString(R.string.plant_chart_legend_text38);
                    }
                    return "--";
                case PlantChartDataType.POWER_DISCHARGE:
                    if (dateType == ChartDateType.DAY) {
                        return context.getResources().getString(R.string.plant_chart_legend_text39);
                    } else if (dateType == ChartDateType.MONTH) {
                        return context.getResources().getString(R.string.plant_chart_legend_text40);
                    } else if (dateType == ChartDateType.YEAR) {
                        return context.getResources().getString(R.string.plant_chart_legend_text41);
                    } else if (dateType == ChartDateType.TOTAL) {
                        return context.getResources().getString(R.string.plant_chart_legend_text42);
                    }
                    return "--";
                // REMAINING_BATTERY, POWER_GRID and POWER_BATTERY have a label only on DAY charts.
                case PlantChartDataType.REMAINING_BATTERY:
                    if (dateType == ChartDateType.DAY) {
                        return context.getResources().getString(R.string.plant_chart_legend_text43);
                    }
                    return "--";
                case PlantChartDataType.POWER_GRID:
                    if (dateType == ChartDateType.DAY) {
                        return context.getResources().getString(R.string.plant_chart_legend_text44);
                    }
                    return "--";
                case PlantChartDataType.POWER_BATTERY:
                    if (dateType == ChartDateType.DAY) {
                        return context.getResources().getString(R.string.plant_chart_legend_text45);
                    }
                    return "--";
                // POWER_GEN_PLAN and POWER_GEN_RATE have a label only on YEAR and TOTAL charts.
                case PlantChartDataType.POWER_GEN_PLAN:
                    if (dateType == ChartDateType.YEAR) {
                        return context.getResources().getString(R.string.plant_chart_legend_text46);
                    } else if (dateType == ChartDateType.TOTAL) {
                        return context.getResources().getString(R.string.plant_chart_legend_text47);
                    }
                    return "--";
                case PlantChartDataType.POWER_GEN_RATE:
                    if (dateType == ChartDateType.YEAR) {
                        return context.getResources().getString(R.string.plant_chart_legend_text48);
                    } else if (dateType == ChartDateType.TOTAL) {
                        return context.getResources().getString(R.string.plant_chart_legend_text49);
                    }
                    return "--";
            }
        }
        // Reached for a null dateType, for a legendType with no case, and for POWER_GEN after its
        // break.
        return "--";
    }

    // Returns the unit key for a legend; 99 when no unit applies.
    public static int parseLegendUnitKeyByTypeAndDateType(int legendType, ChartDateType dateType) {
        // Keys follow the same type-and-range pairs as the legend text, but as plain ints that
        // callers must interpret. A null dateType goes straight to 99. For example, POWER_GEN
        // gives 1 on DAY and 2 on MONTH, YEAR and TOTAL, while IRRADIATION gives 16 on DAY and 23
        // on the three longer ranges.
        if (dateType != null) {
            switch (legendType) {
                case PlantChartDataType.POWER_GEN:
                    if (dateType == ChartDateType.DAY) {
                        return 1;
                    } else if (dateType == ChartDateType.MONTH) {
                        return 2;
                    } else if (dateType == ChartDateType.YEAR) {
                        return 2;
                    } else if (dateType == ChartDateType.TOTAL) {
                        return 2;
                    }
                    // POWER_GEN breaks out on an unmatched range and so reaches the final 99, the
                    // same value the other cases return from their else branches.
                    break;
                case PlantChartDataType.POWER_USE:
                    if (dateType == ChartDateType.DAY) {
                        return 1;
                    } else if (dateType == ChartDateType.MONTH) {
                        return 2;
                    } else if (dateType == ChartDateType.YEAR) {
                        return 2;
                    } else if (dateType == ChartDateType.TOTAL) {
                        return 2;
                    } else {
                        // The else branches from here on apply only to ChartDateType values other
                        // than the four compared here.
                        return 99;
                    }
                case PlantChartDataType.POWER_ON_GRID:
                    if (dateType == ChartDateType.DAY) {
                        return 1;
                    } else if (dateType == ChartDateType.MONTH) {
                        return 2;
                    } else if (dateType == ChartDateType.YEAR) {
                        return 2;
                    } else if (dateType == ChartDateType.TOTAL) {
                        return 2;
                    } else {
                        return 99;
                    }
                case PlantChartDataType.POWER_BUY:
                    if (dateType == ChartDateType.DAY) {
                        return 1;
                    } else if (dateType == ChartDateType.MONTH) {
                        return 2;
                    } else if (dateType == ChartDateType.YEAR) {
                        return 2;
                    } else if (dateType == ChartDateType.TOTAL) {
                        return 2;
                    } else {
                        return 99;
                    }
                // ENERGY_SELF gives 2 on every range, including DAY, whereas the other energy
                // series above give 1 on DAY.
                case PlantChartDataType.ENERGY_SELF:
                    if (dateType == ChartDateType.DAY) {
                        return 2;
                    } else if (dateType == ChartDateType.MONTH) {
                        return 2;
                    } else if (dateType == ChartDateType.YEAR) {
                        return 2;
                    } else if (dateType == ChartDateType.TOTAL) {
                        return 2;
                    } else {
                        return 99;
                    }
                case PlantChartDataType.IRRADIATION:
                    if (dateType == ChartDateType.DAY) {
                        return 16;
                    } else if (dateType == ChartDateType.MONTH) {
                        return 23;
                    } else if (dateType == ChartDateType.YEAR) {
                        return 23;
                    } else if (dateType == ChartDateType.TOTAL) {
                        return 23;
                    } else {
                        return 99;
                    }
                // FULL_HOURS, PR and TEMP keep one key across every range they support and return
                // 99 for the rest.
                case PlantChartDataType.FULL_HOURS:
                    if (dateType == ChartDateType.MONTH) {
                        return 13;
                    } else if (dateType == ChartDateType.YEAR) {
                        return 13;
                    } else if (dateType == ChartDateType.TOTAL) {
                        return 13;
                    } else {
                        return 99;
                    }
                case PlantChartDataType.PR:
                    if (dateType == ChartDateType.MONTH) {
                        return 12;
                    } else if (dateType == ChartDateType.YEAR) {
                        return 12;
                    } else if (dateType == ChartDateType.TOTAL) {
                        return 12;
                    } else {
                        return 99;
                    }
                case PlantChartDataType.TEMP:
                    if (dateType == ChartDateType.DAY) {
                        return 7;
                    } else if (dateType == ChartDateType.MONTH) {
                        return 7;
                    } else {
                        return 99;
                    }
                // WEATHER returns 99 on every branch, so its legend never gets a key other than
                // the fallback.
                case PlantChartDataType.WEATHER:
                    if (dateType == ChartDateType.DAY) {
                        return 99;
                    } else if (dateType == ChartDateType.MONTH) {
                        return 99;
                    } else {
                        return 99;
                    }
                case PlantChartDataType.POWER_CHARGE:
                    if (dateType == ChartDateType.DAY) {
                        return 1;
                    } else if (dateType == ChartDateType.MONTH) {
                        return 2;
                    } else if (dateType == ChartDateType.YEAR) {
                        return 2;
                    } else if (dateType == ChartDateType.TOTAL) {
                        return 2;
                    } else {
                        return 99;
                    }
                case PlantChartDataType.POWER_DISCHARGE:
                    if (dateType == ChartDateType.DAY) {
                        return 1;
                    } else if (dateType == ChartDateType.MONTH) {
                        return 2;
                    } else if (dateType == ChartDateType.YEAR) {
                        return 2;
                    } else if (dateType == ChartDateType.TOTAL) {
                        return 2;
                    } else {
                        return 99;
                    }
                case PlantChartDataType.REMAINING_BATTERY:
                    if (dateType == ChartDateType.DAY) {
                        return 12;
                    } else {
                        return 99;
                    }
                case PlantChartDataType.POWER_GRID:
                    if (dateType == ChartDateType.DAY) {
                        return 1;
                    } else {
                        return 99;
                    }
                case PlantChartDataType.POWER_BATTERY:
                    if (dateType == ChartDateType.DAY) {
                        return 1;
                    } else {
                        return 99;
                    }
                // These two types return keys for all four ranges, while their text lookup
                // resolves only YEAR and TOTAL, so the two lookups do not cover the same ranges
                // here.
                case PlantChartDataType.POWER_GEN_PLAN:
                    if (dateType == ChartDateType.DAY) {
                        return 1;
                    } else if (dateType == ChartDateType.MONTH) {
                        return 2;
                    } else if (dateType == ChartDateType.YEAR) {
                        return 2;
                    } else if (dateType == ChartDateType.TOTAL) {
                        return 2;
                    } else {
                        return 99;
                    }
                case PlantChartDataType.POWER_GEN_RATE:
                    if (dateType == ChartDateType.DAY) {
                        return 12;
                    } else if (dateType == ChartDateType.MONTH) {
                        return 12;
                    } else if (dateType == ChartDateType.YEAR) {
                        return 12;
                    } else if (dateType == ChartDateType.TOTAL) {
                        return 12;
                    } else {
                        return 99;
                    }
            }
        }
        // Fallback for a null dateType or a legendType without a case.
        return 99;
    }


    /**
     * Returns a color resource id, not a resolved ARGB value, so it must be resolved against a
     * Context before drawing. It is also the id that the drawable mappers below switch on. A null
     * dateType, an unmatched type or an unmatched range gives title_bg_color from
     * com.draradex.configlib. Example: POWER_USE gives chart_light_yellow_color on DAY and
     * chart_deep_red_color on MONTH, YEAR and TOTAL.
     */
    public static int parseLegendColorByTypeAndDateType(int legendType, ChartDateType dateType) {
        if (dateType != null) {
            switch (legendType) {
                case PlantChartDataType.POWER_GEN:
                    if (dateType == ChartDateType.DAY) {
                        return R.color.chart_light_blue_color;
                    } else if (dateType == ChartDateType.MONTH) {
                        return R.color.chart_light_blue_color;
                    } else if (dateType == ChartDateType.YEAR) {
                        return R.color.chart_light_blue_color;
                    } else if (dateType == ChartDateType.TOTAL) {
                        return R.color.chart_light_blue_color;
                    }
                    // POWER_GEN breaks out instead of returning here and ends at the same
                    // title_bg_color fallback at the bottom.
                    break;
                case PlantChartDataType.POWER_USE:
                    if (dateType == ChartDateType.DAY) {
                        return R.color.chart_light_yellow_color;
                    } else if (dateType == ChartDateType.MONTH) {
                        return R.color.chart_deep_red_color;
                    } else if (dateType == ChartDateType.YEAR) {
                        return R.color.chart_deep_red_color;
                    } else if (dateType == ChartDateType.TOTAL) {
                        return R.color.chart_deep_red_color;
                    } else {
                        return com.draradex.configlib.R.color.title_bg_color;
                    }
                // POWER_ON_GRID changes from chart_deep_yellow_color on DAY to
                // chart_deep_blue_color on the longer ranges, so its DAY drawables and its
                // longer-range drawables differ in hue.
                case PlantChartDataType.POWER_ON_GRID:
                    if (dateType == ChartDateType.DAY) {
                        return R.color.chart_deep_yellow_color;
                    } else if (dateType == ChartDateType.MONTH) {
                        return R.color.chart_deep_blue_color;
                    } else if (dateType == ChartDateType.YEAR) {
                        return R.color.chart_deep_blue_color;
                    } else if (dateType == ChartDateType.TOTAL) {
                        return R.color.chart_deep_blue_color;
                    } else {
                        return com.draradex.configlib.R.color.title_bg_color;
                    }
                case PlantChartDataType.POWER_BUY:
                    if (dateType == ChartDateType.DAY) {
                        return R.color.chart_deep_green_color;
                    } else if (dateType == ChartDateType.MONTH) {
                        return R.color.chart_deep_green_color;
                    } else if (dateType == ChartDateType.YEAR) {
                        return R.color.chart_deep_green_color;
                    } else if (dateType == ChartDateType.TOTAL) {
                        return R.color.chart_deep_green_color;
                    } else {
                        return com.draradex.configlib.R.color.title_bg_color;
                    }
                case PlantChartDataType.ENERGY_SELF:
                    if (dateType == ChartDateType.DAY) {
                        return R.color.chart_light_blue_color;
                    } else if (dateType == ChartDateType.MONTH) {
                        return R.color.chart_light_blue_color;
                    } else if (dateType == ChartDateType.YEAR) {
                        return R.color.chart_light_blue_color;
                    } else if (dateType == ChartDateType.TOTAL) {
                        return R.color.chart_light_blue_color;
                    } else {
                        return com.draradex.configlib.R.color.title_bg_color;
                    }
                case PlantChartDataType.IRRADIATION:
                    if (dateType == ChartDateType.DAY) {
                        return R.color.chart_deep_red_color;
                    } else if (dateType == ChartDateType.MONTH) {
                        return R.color.chart_deep_red_color;
                    } else if (dateType == ChartDateType.YEAR) {
                        return R.color.chart_deep_red_color;
                    } else if (dateType == ChartDateType.TOTAL) {
                        return R.color.chart_deep_red_color;
                    } else {
                        return com.draradex.configlib.R.color.title_bg_color;
                    }
                case PlantChartDataType.FULL_HOURS:
                    if (dateType == ChartDateType.MONTH) {
                        return R.color.chart_deep_blue_color;
                    } else if (dateType == ChartDateType.YEAR) {
                        return R.color.chart_deep_blue_color;
                    } else if (dateType == ChartDateType.TOTAL) {
                        return R.color.chart_deep_blue_color;
                    } else {
                        return com.draradex.configlib.R.color.title_bg_color;
                    }
                case PlantChartDataType.PR:
                    if (dateType == ChartDateType.MONTH) {
                        return R.color.chart_deep_yellow_color;
                    } else if (dateType == ChartDateType.YEAR) {
                        return R.color.chart_deep_yellow_color;
                    } else if (dateType == ChartDateType.TOTAL) {
                        return R.color.chart_deep_yellow_color;
                    } else {
                        return com.draradex.configlib.R.color.title_bg_color;
                    }
                case PlantChartDataType.TEMP:
                    if (dateType == ChartDateType.DAY) {
                        return R.color.chart_deep_green_color;
                    } else if (dateType == ChartDateType.MONTH) {
                        return R.color.chart_deep_green_color;
                    } else {
                        return com.draradex.configlib.R.color.title_bg_color;
                    }
                // chart_weather_color has no case in the three drawable mappers below, so a
                // weather legend always gets their title_color drawables.
                case PlantChartDataType.WEATHER:
                    if (dateType == ChartDateType.DAY) {
                        return R.color.chart_weather_color;
                    } else if (dateType == ChartDateType.MONTH) {
                        return R.color.chart_weather_color;
                    } else {
                        return com.draradex.configlib.R.color.title_bg_color;
                    }
                case PlantChartDataType.POWER_CHARGE:
                    if (dateType == ChartDateType.DAY) {
                        return R.color.chart_light_green_color;
                    } else if (dateType == ChartDateType.MONTH) {
                        return R.color.chart_light_green_color;
                    } else if (dateType == ChartDateType.YEAR) {
                        return R.color.chart_light_green_color;
                    } else if (dateType == ChartDateType.TOTAL) {
                        return R.color.chart_light_green_color;
                    } else {
                        return com.draradex.configlib.R.color.title_bg_color;
                    }
                // POWER_DISCHARGE is the only type that returns chart_deep_yellow_color_1, and
                // only on MONTH, YEAR and TOTAL; on DAY it uses chart_deep_red_color.
                case PlantChartDataType.POWER_DISCHARGE:
                    if (dateType == ChartDateType.DAY) {
                        return R.color.chart_deep_red_color;
                    } else if (dateType == ChartDateType.MONTH) {
                        return R.color.chart_deep_yellow_color_1;
                    } else if (dateType == ChartDateType.YEAR) {
                        return R.color.chart_deep_yellow_color_1;
                    } else if (dateType == ChartDateType.TOTAL) {
                        return R.color.chart_deep_yellow_color_1;
                    } else {
                        return com.draradex.configlib.R.color.title_bg_color;
                    }
                case PlantChartDataType.REMAINING_BATTERY:
                    if (dateType == ChartDateType.DAY) {
                        return R.color.chart_deep_green_color;
                    } else {
                        return com.draradex.configlib.R.color.title_bg_color;
                    }
                case PlantChartDataType.POWER_GRID:
                    if (dateType == ChartDateType.DAY) {
                        return R.color.chart_light_blue_color;
                    } else {
                        return com.draradex.configlib.R.color.title_bg_color;
                    }
                case PlantChartDataType.POWER_BATTERY:
                    if (dateType == ChartDateType.DAY) {
                        return R.color.chart_light_yellow_color;
                    } else {
                        return com.draradex.configlib.R.color.title_bg_color;
                    }
            }
        }
        // Fallback for a null dateType, for any range without a branch and for every type without
        // a case, which includes POWER_GEN_PLAN and POWER_GEN_RATE on all ranges.
        return com.draradex.configlib.R.color.title_bg_color;
    }

    /**
     * Chooses the legend background by chart range: DAY uses the line-style drawable for the
     * color, while MONTH, YEAR and TOTAL use the rectangle-style one. Any other range, or null,
     * gives -1. Example: chart_deep_blue_color with YEAR gives shape_bg_rectangle_deep_blue, and
     * with DAY gives shape_bg_line_deep_blue.
     */
    public static int parseLegendBgColorByColor(int color, int type, ChartDateType dateType) {
        // The null check comes first because a switch on a null enum reference throws
        // NullPointerException.
        if (dateType != null) {
            switch (dateType) {
                case DAY:
                    return parseLegendLineBgColorByColor(color);
                case MONTH:
                case YEAR:
                case TOTAL:
                    return parseLegendRectangleBgColorByColor(color);
            }
        }
        return -1;
    }

    /**
     * Returns a gradient fill drawable for the color only on DAY charts; every other range and a
     * null dateType give -1, and refreshLegendEntity stores that -1 as it is. Example:
     * chart_light_green_color with DAY gives shape_bg_gradient_light_green, and with MONTH gives
     * -1.
     */
    public static int parseFillGradientDrawableResByColor(int color, int type, ChartDateType dateType) {
        if (dateType != null) {
            switch (dateType) {
                case DAY:
                    return parseLineFillGradientDrawableResByColor(color);
                default:
                    break;
            }
        }
        return -1;
    }

    /**
     * Gives the same result as the three-argument form for the same color and dateType.
     */
    public static int parseFillGradientDrawableResByColor(int color, ChartDateType dateType) {
        if (dateType != null) {
            switch (dateType) {
                case DAY:
                    return parseLineFillGradientDrawableResByColor(color);
                default:
                    break;
            }
        }
        return -1;
    }

    /**
     * Recolors each non-null entry in place by its list position: entry i gets
     * ColorUtil.parseChartLegendColorByIndex(i) and the drawables derived from that value. A null
     * entry is skipped but still uses up its index, so colors stay tied to positions rather than
     * to the count of real entries. The same list object is returned, and a null or empty list
     * comes back unchanged.
     */
    public static List<ChartLegendEntity> refreshLegendEntities(List<ChartLegendEntity> legendEntities, ChartDateType dateType) {
        if (legendEntities != null && !legendEntities.isEmpty()) {
            // The size is read on each pass, and this loop itself never adds or removes entries.
            for (int i = 0; i < legendEntities.size(); i++) {
                ChartLegendEntity legendEntity = legendEntities.get(i);
                if (legendEntity != null) {
                    refreshLegendEntity(legendEntity, dateType, ColorUtil.parseChartLegendColorByIndex(i));
                }
            }
        }
        return legendEntities;
    }

    /**
     * Writes three derived values into the entity and returns the same instance; a null entity is
     * returned untouched. The gradient lookup matches only when color equals one of the R.color
     * ids listed in parseLineFillGradientDrawableResByColor; any other value gets the title_color
     * gradient on DAY. Example: chart_deep_red_color, DAY and enableCircle true set colorRes to
     * that id, resId to shape_bg_chart_legend_hollow and fillDrawableRes to
     * shape_bg_gradient_deep_red; with MONTH, the fill becomes -1.
     */
    public static ChartLegendEntity refreshLegendEntity(ChartLegendEntity legendEntity, ChartDateType dateType, int color) {
        if (legendEntity != null) {
            legendEntity.setColorRes(color);
            // resId receives the generic hollow or solid legend shape, not the color-specific line
            // or rectangle drawable from parseLegendBgColorByColor.
            legendEntity.setResId(parseLegendBgColorByEnableCircle(legendEntity.isEnableCircle(), dateType));
            legendEntity.setFillDrawableRes(parseFillGradientDrawableResByColor(color, legendEntity.getType(), dateType));
        }
        return legendEntity;
    }

    /**
     * The result is a drawable resource id rather than a color, and it is the same for every chart
     * color.
     */
    public static int parseLegendBgColorByEnableCircle(boolean enableCircle, ChartDateType dateType) {
        if (enableCircle) {
            return R.drawable.shape_bg_chart_legend_hollow;
        } else {
            return R.drawable.shape_bg_chart_legend_solid;
        }
    }

    /**
     * Maps a chart color resource id to its line-style legend drawable. Nine colors have cases,
     * and any other value, including chart_weather_color and title_bg_color, falls to
     * shape_bg_line_title_color. The labels compare resource ids, so the argument must be an
     * R.color id and not a resolved color value.
     */
    public static int parseLegendLineBgColorByColor(int color) {
        switch (color) {
            case R.color.chart_light_blue_color:
                return R.drawable.shape_bg_line_light_blue;
            case R.color.chart_light_red_color:
                return R.drawable.shape_bg_line_light_red;
            case R.color.chart_deep_red_color:
                return R.drawable.shape_bg_line_deep_red;
            case R.color.chart_light_yellow_color:
                return R.drawable.shape_bg_line_light_yellow;
            case R.color.chart_deep_yellow_color:
                return R.drawable.shape_bg_line_deep_yellow;
            case R.color.chart_deep_yellow_color_1:
                return R.drawable.shape_bg_line_deep_yellow_1;
            case R.color.chart_deep_green_color:
                return R.drawable.shape_bg_line_deep_green;
            case R.color.chart_light_green_color:
                return R.drawable.shape_bg_line_light_green;
            case R.color.chart_deep_blue_color:
                return R.drawable.shape_bg_line_deep_blue;
            default:
                return R.drawable.shape_bg_line_title_color;
        }
    }

    /**
     * Rectangle-style counterpart of the line mapping, used for MONTH, YEAR and TOTAL by
     * parseLegendBgColorByColor. The same nine colors have cases, and everything else gets
     * shape_bg_rectangle_title_color. A new chart color needs a case here, in the line mapping and
     * in the gradient mapping, or it quietly gets the title_color drawables.
     */
    public static int parseLegendRectangleBgColorByColor(int color) {
        switch (color) {
            case R.color.chart_light_blue_color:
                return R.drawable.shape_bg_rectangle_light_blue;
            case R.color.chart_light_red_color:
                return R.drawable.shape_bg_rectangle_light_red;
            case R.color.chart_deep_red_color:
                return R.drawable.shape_bg_rectangle_deep_red;
            case R.color.chart_light_yellow_color:
                return R.drawable.shape_bg_rectangle_light_yellow;
            case R.color.chart_deep_yellow_color:
                return R.drawable.shape_bg_rectangle_deep_yellow;
            case R.color.chart_deep_yellow_color_1:
                return R.drawable.shape_bg_rectangle_deep_yellow_1;
            case R.color.chart_deep_green_color:
                return R.drawable.shape_bg_rectangle_deep_green;
            case R.color.chart_light_green_color:
                return R.drawable.shape_bg_rectangle_light_green;
            case R.color.chart_deep_blue_color:
                return R.drawable.shape_bg_rectangle_deep_blue;
            default:
                return R.drawable.shape_bg_rectangle_title_color;
        }
    }

    /**
     * Gradient fill mapping, reached through parseFillGradientDrawableResByColor only for DAY
     * charts. Its nine colors are the same as in the two mappings above, and unmatched ids get
     * shape_bg_gradient_title_color.
     */
    public static int parseLineFillGradientDrawableResByColor(int color) {
        switch (color) {
            case R.color.chart_light_blue_color:
                return R.drawable.shape_bg_gradient_light_blue;
            case R.color.chart_light_red_color:
                return R.drawable.shape_bg_gradient_light_red;
            case R.color.chart_deep_red_color:
                return R.drawable.shape_bg_gradient_deep_red;
            case R.color.chart_light_yellow_color:
                return R.drawable.shape_bg_gradient_light_yellow;
            case R.color.chart_deep_yellow_color:
                return R.drawable.shape_bg_gradient_deep_yellow;
            case R.color.chart_deep_yellow_color_1:
                return R.drawable.shape_bg_gradient_deep_yellow_1;
            case R.color.chart_deep_green_color:
                return R.drawable.shape_bg_gradient_deep_green;
            case R.color.chart_light_green_color:
                return R.drawable.shape_bg_gradient_light_green;
            case R.color.chart_deep_blue_color:
                return R.drawable.shape_bg_gradient_deep_blue;
            default:
                return R.drawable.shape_bg_gradient_title_color;
        }
    }

}
