/*
 * Integer codes for chart kinds: none, line and bar, numbered 0 to 2.
 */
package com.draradex.solarmanpro.chart;

public class ChartType {
    public static final int NONE = 0;
    public static final int LINE = 1;
    public static final int BAR = 2;
}
