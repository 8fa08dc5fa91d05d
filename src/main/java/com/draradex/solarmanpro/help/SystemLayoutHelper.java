/*
 * Maps numeric readings to cell background colors by interpolating linearly between two resource
 * colors. Where the reading falls in a min–max range sets the blend, and a missing or unparseable
 * reading gets a separate invalid color. The other helpers serve one data series, index 1, across
 * DAY, MONTH, YEAR and TOTAL: they pick its legend color, its value and date fields from a power
 * record, and its unit key. The unit key feeds the mark-label formatter, and the value string can
 * feed the string color overload. Every method is static and shares no state.
 */
package com.draradex.solarmanpro.help;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.bean.chart.ChartLegendEntity;
import com.draradex.solarmanpro.constant.ChartDateType;
import com.draradex.solarmanpro.okhttp.retBean.PlantLayoutPowerRetBean;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.FormatUtil;
import com.draradex.solarmanpro.util.UnitUtil;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.List;

public class SystemLayoutHelper {

    /**
     * @param valueT 字符串值
     */
    public static int getSystemLayoutItemBgColorByValue(Context context, String valueT, double min, double max) {
        // A null context falls back to the application context, so callers may pass null.
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        // Read first so that null, empty and unparseable input all return the same invalid color.
        int invalidColor = ContextCompat.getColor(context, R.color.system_layout_invalid_color);
        if (valueT == null || valueT.equals("")) {
            return invalidColor;
        }
        try {
            // For example, "6" becomes 6.0 and is colored exactly as the double overload would
            // color it. "abc" throws and ends at the invalid color below.
            double value = Double.parseDouble(valueT);
            return getSystemLayoutItemBgColorByValue(context, value, min, max);
        } catch (NumberFormatException exception) {
            // The parse failure is reported and swallowed rather than rethrown.
            ExceptionUtil.handleException(exception);
        }
        return invalidColor;
    }

    /**
     * @param value 数值
     */
    public static int getSystemLayoutItemBgColorByValue(Context context, double value, double min, double max) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        // Both endpoint colors are resolved on every call. Only their red, green and blue channels
        // are used, and the result is always fully opaque (alpha 255).
        int startColor = ContextCompat.getColor(context, R.color.system_layout_start_color);
        int endColor = ContextCompat.getColor(context, R.color.system_layout_end_color);

        int startColorRed = Color.red(startColor);
        int startColorBlue =Color.blue(startColor);
        int startColorGreen = Color.green(startColor);

        int endColorRed = Color.red(endColor);
        int endColorBlue =Color.blue(endColor);
        int endColorGreen = Color.green(endColor);

        // Each output channel is start + (end − start) × scale, then truncated by the int cast.
        // For example, start red 10, end red 200 and scale 0.5 give 10 + 95 = 105.
        double scale = 0;
        // Scale is the offset of value from min divided by the width of the range. For example,
        // min 2, max 10 and value 6 give 4 / 8 = 0.5. When min equals max, value is divided by
        // max instead, and when both are 0 scale stays 0, giving the start color.
        double maxMinVal = max - min;
        if (maxMinVal != 0) {
            scale = (value - min)/maxMinVal;
        } else if (max != 0) {
            scale = value/max;
        }
        // A negative scale gets the same color as its positive counterpart. A value larger than
        // max gives a scale above 1, which pushes each channel past the end color.
        scale = Math.abs(scale);
        // Interpolate linearly between the start and end colors
        return Color.argb(255, (int) ((double)startColorRed + (((double)endColorRed - (double)startColorRed)* scale)), (int) ((double)startColorGreen + (((double)endColorGreen - (double)startColorGreen) * scale)), (int) ((double)startColorBlue + (((double)endColorBlue - (double)startColorBlue) * scale)));
    }

    /**
     * A null date type returns an empty list. Each of the four handled date types yields one
     * legend entry, for index 1, built by parseLegendEntity4SystemLayout. A date type the switch
     * does not list also leaves the list empty.
     */
    public static List<ChartLegendEntity> parseLegendEntities4SystemLayout(Context context, ChartDateType chartDateType) {
        List<ChartLegendEntity> list = new ArrayList<>();
        if (chartDateType == null) {
            return list;
        }
        int[] needIndexs;
        switch (chartDateType) {
            case DAY: {
                list.clear();
                needIndexs = new int[] {1};
                for (int i = 0; i < needIndexs.length; i++) {
                    ChartLegendEntity entity = parseLegendEntity4SystemLayout(context, needIndexs[i], chartDateType);
                    list.add(entity);
                }
            }
            break;
            case MONTH: {
                list.clear();
                needIndexs = new int[] {1};
                for (int i = 0; i < needIndexs.length; i++) {
                    ChartLegendEntity entity = parseLegendEntity4SystemLayout(context, needIndexs[i], chartDateType);
                    list.add(entity);
                }
            }
            break;
            case YEAR: {
                list.clear();
                needIndexs = new int[] {1};
                for (int i = 0; i < needIndexs.length; i++) {
                    ChartLegendEntity entity = parseLegendEntity4SystemLayout(context, needIndexs[i], chartDateType);
                    list.add(entity);
                }
            }
            break;
            case TOTAL: {
                list.clear();
                needIndexs = new int[] {1};
                for (int i = 0; i < needIndexs.length; i++) {
                    ChartLegendEntity entity = parseLegendEntity4SystemLayout(context, needIndexs[i], chartDateType);
                    list.add(entity);
                }
            }
            break;
        }
        return list;
    }

    /**
     * Returns null for a null date type. The legend color resource ID is passed both as the legend
     * color and into the gradient fill lookup, so the line and its fill stay consistent. Text,
     * unit key and background come from ChartHelper for the same index and date type, with circles
     * disabled.
     */
    public static ChartLegendEntity parseLegendEntity4SystemLayout(Context context, int index, ChartDateType chartDateType) {
        if (chartDateType == null) {
            return null;
        }
        int legendColorRes = parseLegendColorByTypeAndDateType(index, chartDateType);
        ChartLegendEntity entity = new ChartLegendEntity(index
                , ""
                , ChartHelper.parseLegendTextByTypeAndDateType(context, index, chartDateType)
                , ChartHelper.parseLegendUnitKeyByTypeAndDateType(index, chartDateType)
                , legendColorRes
                , ChartHelper.parseLegendBgColorByEnableCircle(false, chartDateType)
                , true
                , ChartHelper.parseFillGradientDrawableResByColor(legendColorRes, index, chartDateType)
        );
        return entity;
    }

    /**
     * Returns a color resource ID, not a resolved color. Every path, including a null date type
     * and any index other than 1, returns the same title_bg_color resource.
     */
    public static int parseLegendColorByTypeAndDateType(int index, ChartDateType chartDateType) {
        if (chartDateType == null) {
            return com.draradex.configlib.R.color.title_bg_color;
        }
        switch (index) {
            case 1:
                switch (chartDateType) {
                    case DAY:
                        return com.draradex.configlib.R.color.title_bg_color;
                    case MONTH:
                        return com.draradex.configlib.R.color.title_bg_color;
                    case YEAR:
                        return com.draradex.configlib.R.color.title_bg_color;
                    case TOTAL:
                        return com.draradex.configlib.R.color.title_bg_color;
                }
                break;
        }
        return com.draradex.configlib.R.color.title_bg_color;
    }

    /**
     * Index 1 reads the generation power for DAY and the generation value for MONTH, YEAR and
     * TOTAL. A null date type, a null record or any other index returns "". If that "" is passed
     * to the string color overload, it yields the invalid color.
     */
    public static String parseLayoutValueByType(int index, ChartDateType chartDataType, PlantLayoutPowerRetBean.RecordsBean recordsBean) {
        String result = "";
        if (chartDataType == null) {
            return result;
        }
        if (recordsBean == null) {
            return result;
        }
        switch (index) {
            case 1:  {
                switch (chartDataType) {
                    case DAY:
                        result = recordsBean.getGenerationPower();
                        break;
                    case MONTH:
                        result = recordsBean.getGenerationValue();
                        break;
                    case YEAR:
                        result = recordsBean.getGenerationValue();
                        break;
                    case TOTAL:
                        result = recordsBean.getGenerationValue();
                        break;
                }
            }
            break;
        }
        return result;
    }

    /**
     * Chooses the record's time field that matches the chart granularity: collection time for DAY,
     * day for MONTH, month for YEAR and year for TOTAL. A null date type, a null record or another
     * index returns "".
     */
    public static String parseLayoutDateByType(int index, ChartDateType chartDateType, PlantLayoutPowerRetBean.RecordsBean recordsBean) {
        String result = "";
        if (chartDateType == null) {
            return result;
        }
        if (recordsBean == null) {
            return result;
        }
        switch (index) {
            case 1: {
                switch (chartDateType) {
                    case DAY:
                        result = recordsBean.getCollectionTime();
                        break;
                    case MONTH:
                        result = recordsBean.getCollectionDay();
                        break;
                    case YEAR:
                        result = recordsBean.getCollectionMonth();
                        break;
                    case TOTAL:
                        result = recordsBean.getCollectionYear();
                        break;
                }
            }
            break;
        }
        return result;
    }

    /**
     * Pairs with parseLayoutValueByType: DAY, which reads power, gets key 1, and the three date
     * types that read generation value get key 2. A null date type or any index other than 1 keeps
     * the default 99. The key is later passed to UnitUtil.parseUnitFromUnitKey.
     */
    public static int parseLayoutUnitKeyByType(int index, ChartDateType chartDateType) {
        int result = 99;
        if (chartDateType == null) {
            return result;
        }
        switch (index) {
            case 1: {
                switch (chartDateType) {
                    case DAY:
                        result = 1;
                        break;
                    case MONTH:
                        result = 2;
                        break;
                    case YEAR:
                        result = 2;
                        break;
                    case TOTAL:
                        result = 2;
                        break;
                }
            }
            break;
        }
        return result;
    }

    public static String parseLayoutMarkValueWithUnit(Context context, double value, int unitKey) {
        // Uses the fixed zero-based unit label.
        return parseLayoutMarkValueWithUnit(context, value, unitKey, false);
    }

    public static String parseLayoutMarkValueWithUnit(Context context, double value, int unitKey, boolean showValueUnit) {
        // The "#0" pattern has no fraction digits, so the number is shown as a whole number.
        String valueStr = FormatUtil.formatCeiling(value,"#0");
        // Always computed. When showValueUnit is false, the unit is looked up for 0 instead of for
        // value, so the label does not depend on the value being shown.
        String valUnit0 = UnitUtil.parseUnitFromUnitKey(0f, unitKey, context);
        String valUnit = (showValueUnit) ? UnitUtil.parseUnitFromUnitKey(value, unitKey, context) : valUnit0;
        // Number and unit are joined by a single space. With an empty unit the result ends in a
        // trailing space.
        return valueStr + " " + valUnit;
    }

    public static String parseLayoutValueNoUnit(double value) {
        // Allows up to two decimals. The optional "#" digits drop trailing zeros, so 3.5 prints as
        // "3.5" and 3.0 as "3".
        return FormatUtil.format(value, "#0.##");
    }

}
