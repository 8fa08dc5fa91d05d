/*
 * Maps a chart series index onto ten color resources, wrapping around, and turns a color resource
 * into opaque "#RRGGBB" text.
 */
package com.draradex.solarmanpro.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.sunbeatsolar.business.R;

/**
 * Describe：颜色辅助类
 */

public class ColorUtil {

    /**
     * 图表图例颜色,按序号循环取用
     */
    private static final int[] CHART_LEGEND_COLORS = {
            R.color.title_bg_color,
            R.color.chart_light_blue_color,
            R.color.chart_deep_yellow_color,
            R.color.chart_light_green_color,
            R.color.chart_light_red_color,
            R.color.chart_deep_blue_color,
            R.color.chart_light_yellow_color,
            R.color.chart_deep_green_color,
            R.color.chart_deep_red_color,
            R.color.chart_deep_yellow_color_1
    };

    /**
     * 图例序号对应的颜色资源
     */
    public static int parseChartLegendColorByIndex(int index) {
        // Index 12 picks 12 % 10 = 2, the third color, and -3 picks the fourth, because the sign
        // is dropped first.
        return CHART_LEGEND_COLORS[Math.abs(index) % CHART_LEGEND_COLORS.length];
    }

    /**
     * 颜色资源转 "#RRGGBB" 字符串(去掉透明度)
     */
    public static String parseColorHexString4Rgb(Context context, int colorRes) {
        int color = ContextCompat.getColor(context, colorRes);
        // Masking drops the alpha byte, so the text always has six hex digits: 0x80FF0000 gives
        // "#FF0000".
        return String.format("#%06X", color & 0xFFFFFF);
    }
}
