/*
 * Formats numbers and ratios through DecimalFormat with English symbols, so the decimal point is
 * "." in every locale, with each method choosing its rounding mode. Values pass through a
 * BigDecimal built from their decimal text, so rounding acts on the printed digits.
 */
package com.draradex.solarmanpro.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Describe：数值格式化辅助类(小数点固定为".")
 */

public class FormatUtil {

    /**
     * 按pattern格式化,舍入方式为DecimalFormat默认的HALF_EVEN
     */
    public static String format(double value, String pattern) {
        return format(value, pattern, RoundingMode.HALF_EVEN);
    }

    /**
     * 按pattern格式化,四舍五入
     */
    public static String formatHalfUp(double value, String pattern) {
        return format(value, pattern, RoundingMode.HALF_UP);
    }

    /**
     * 按pattern格式化,向上取整
     */
    public static String formatCeiling(double value, String pattern) {
        return format(value, pattern, RoundingMode.CEILING);
    }

    /**
     * 比例转百分比字符串,最多保留两位小数,例如 0.4567 -> "45.67%"
     */
    public static String formatPercentStr(BigDecimal ratio) {
        // The ratio is multiplied by 100 exactly: 0.12345 gives 12.345, which HALF_EVEN rounds to
        // "12.34%". "#0.##" drops trailing zeros, so 0.5 gives "50%".
        return formatPercent(ratio, "#0.##", RoundingMode.HALF_EVEN);
    }

    /**
     * 比例转百分比字符串,四舍五入最多保留两位小数,例如 0.62505f -> "62.51%"
     */
    public static String formatPercentHalfUpStr(float ratio) {
        // Float.toString gives the float's shortest decimal text, so rounding sees those digits
        // rather than the nearby binary value the float holds.
        return formatPercent(new BigDecimal(Float.toString(ratio)), "#0.##", RoundingMode.HALF_UP);
    }

    /**
     * 比例转百分比字符串,不保留小数,例如 0.856 -> "86%"
     */
    public static String formatPercentNotKeepStr(BigDecimal ratio) {
        return formatPercent(ratio, "#0", RoundingMode.HALF_UP);
    }

    public static String formatPercentNotKeepStr(float ratio) {
        return formatPercentNotKeepStr(new BigDecimal(Float.toString(ratio)));
    }

    private static String formatPercent(BigDecimal ratio, String pattern, RoundingMode mode) {
        // A null ratio gives "" rather than a bare "%".
        if (ratio == null) {
            return "";
        }
        DecimalFormat df = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        df.setRoundingMode(mode);
        return df.format(ratio.multiply(new BigDecimal("100"))) + "%";
    }

    private static String format(double value, String pattern, RoundingMode mode) {
        DecimalFormat df = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        df.setRoundingMode(mode);
        // Double.toString keeps 2.675 as 2.675, so HALF_UP with "#0.00" gives "2.68". The raw
        // double lies just below 2.675 and would round down.
        return df.format(new BigDecimal(Double.toString(value)));
    }
}
