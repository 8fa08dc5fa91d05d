package com.draradex.commonutil.javautil;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Arithmetic on BigDecimal values.
 */
public class BigDecimalUtils {

    /**
     * v1 / v2 rounded half up to scale places, e.g. divide(87.5, 100, 4) = 0.8750.
     */
    public static BigDecimal divide(BigDecimal v1, BigDecimal v2, int scale) {
        return v1.divide(v2, scale, RoundingMode.HALF_UP);
    }
}
