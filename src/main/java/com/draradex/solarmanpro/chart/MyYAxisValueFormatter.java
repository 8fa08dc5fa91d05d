/*
 * Turns each y-axis value into a label using one DecimalFormat, built once in the constructor and
 * reused for every call.
 */
package com.draradex.solarmanpro.chart;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Y轴数值格式
 * <p>
 * Labels the y axis with a DecimalFormat pattern ("###,###,###,##0.##") and rounding mode.
 */
public class MyYAxisValueFormatter implements YAxisValueFormatter {
    private final DecimalFormat mFormat;

    /**
     * Example: the pattern "###,###,###,##0.##" with HALF_UP turns 1234.567 into 1,234.57.
     * Separators follow the default locale.
     */
    public MyYAxisValueFormatter(String pattern, RoundingMode roundingMode) {
        mFormat = new DecimalFormat(pattern);
        mFormat.setRoundingMode(roundingMode);
    }

    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        return mFormat.format(value);
    }
}
