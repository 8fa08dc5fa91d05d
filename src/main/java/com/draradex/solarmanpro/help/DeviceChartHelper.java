/*
 * Maps a legend index or colour to chart colours and drawable resources by chart date type,
 * delegating to ColorUtil and ChartHelper. DAY charts get line-style legend backgrounds and a
 * gradient fill; MONTH, YEAR and TOTAL get rectangle backgrounds and no fill. A result of -1 means
 * no value, including for a null date type.
 */
package com.draradex.solarmanpro.help;

import com.draradex.solarmanpro.constant.ChartDateType;
import com.draradex.solarmanpro.util.ColorUtil;

public class DeviceChartHelper {

    /**
     * The date type is ignored; the colour depends only on the index.
     */
    public static int parseDeviceLegendColorByIndexAndDateType(int pIndex, ChartDateType pChartDateType){
        return ColorUtil.parseChartLegendColorByIndex(pIndex);
    }
    public static int parseDeviceLegendBgColorByColor(int pColor, ChartDateType pChartDateType){
        if (pChartDateType == null) return -1;
        switch (pChartDateType){
            case DAY:
                return ChartHelper.parseLegendLineBgColorByColor(pColor);
            case MONTH:
            case YEAR:
            case TOTAL:
                return ChartHelper.parseLegendRectangleBgColorByColor(pColor);
            default:break;
        }
        return -1;
    }
    /**
     * Only DAY yields a drawable resource; every other type gives -1.
     */
    public static int parseFillGradientDrawableResByColor(int pColor, ChartDateType pChartDateType){
        if (pChartDateType == null) return -1;
        switch (pChartDateType){
            case DAY:
                return ChartHelper.parseLineFillGradientDrawableResByColor(pColor);
            default:break;
        }
        return -1;
    }
}
