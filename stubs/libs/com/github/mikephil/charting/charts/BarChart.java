/*
 * Stand-in for the chart library (2.x-style API with the XFixedLineChart, XFixedLineDataSet and
 * XEntry additions), which no registry serves; a renderer, so not rebuilt. Written from the
 * callers: it keeps what it is given; a BarChart shows BarData.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;

public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarData getBarData() {
        return mData;
    }
}
