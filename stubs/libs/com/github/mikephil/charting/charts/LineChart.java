/*
 * Stand-in for the chart library (2.x-style API with the XFixedLineChart, XFixedLineDataSet and
 * XEntry additions), which no registry serves; a renderer, so not rebuilt. Written from the
 * callers: it keeps what it is given; a LineChart shows LineData.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.LineData;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
