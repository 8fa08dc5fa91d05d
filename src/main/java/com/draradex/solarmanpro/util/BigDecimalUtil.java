/*
 * Converts float and double values through their decimal string form before computing with
 * BigDecimal, so 0.1f is taken as exactly 0.1 rather than its binary value. Results are turned
 * back into primitives, rounding half up wherever a scale is given.
 */
package com.draradex.solarmanpro.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Describe：精确计算辅助类(避免float/double直接运算带来的误差)
 */

public class BigDecimalUtil {

    /**
     * 不指定精度的除法保留的小数位数
     */
    private static final int DEFAULT_DIVIDE_SCALE = 10;

    /**
     * longValue keeps only the low 64 bits, so these long helpers wrap on overflow just as plain
     * long arithmetic would.
     */
    public static long add(long v1, long v2) {
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).longValue();
    }

    public static long subtract(long v1, long v2) {
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).longValue();
    }

    public static long multiply(long v1, long v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).longValue();
    }

    public static BigDecimal multiply(float v1, float v2) {
        return toBigDecimal(v1).multiply(toBigDecimal(v2));
    }

    public static BigDecimal multiply(double v1, double v2) {
        return toBigDecimal(v1).multiply(toBigDecimal(v2));
    }

    /**
     * 乘法,结果四舍五入保留scale位小数
     */
    public static double multiply(double v1, double v2, int scale) {
        // multiply(0.1, 0.25, 2) gives the exact product 0.025, which rounds half up to 0.03.
        return multiply(v1, v2).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static float multiplyFloat(float v1, float v2) {
        return multiply(v1, v2).floatValue();
    }

    /**
     * 乘法,结果四舍五入保留2位小数
     */
    public static float multiplyFloatHalfUp(float v1, float v2) {
        return multiply(v1, v2).setScale(2, RoundingMode.HALF_UP).floatValue();
    }

    public static float divide(float v1, float v2) {
        // divide(1f, 3f) gives 0.3333333333 before the float conversion.
        return divide(v1, v2, DEFAULT_DIVIDE_SCALE);
    }

    /**
     * 除法,结果四舍五入保留scale位小数
     */
    public static float divide(float v1, float v2, int scale) {
        // A zero divisor makes BigDecimal.divide throw ArithmeticException; this holds for every
        // divide overload here.
        return toBigDecimal(v1).divide(toBigDecimal(v2), scale, RoundingMode.HALF_UP).floatValue();
    }

    public static double divide(double v1, double v2) {
        return toBigDecimal(v1).divide(toBigDecimal(v2), DEFAULT_DIVIDE_SCALE, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 数字字符串除以v2
     */
    public static double divide(String v1, double v2) {
        // v1 must be a plain decimal string: new BigDecimal throws NumberFormatException for
        // anything else and NullPointerException for null.
        return new BigDecimal(v1).divide(toBigDecimal(v2), DEFAULT_DIVIDE_SCALE, RoundingMode.HALF_UP).doubleValue();
    }

    private static BigDecimal toBigDecimal(float v) {
        // Float.toString gives the shortest decimal that reads back as v, so 0.1f becomes 0.1. NaN
        // or an infinity gives text that new BigDecimal rejects with NumberFormatException.
        return new BigDecimal(Float.toString(v));
    }

    private static BigDecimal toBigDecimal(double v) {
        return new BigDecimal(Double.toString(v));
    }
}
