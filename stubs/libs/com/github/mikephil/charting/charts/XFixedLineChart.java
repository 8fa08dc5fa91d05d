/*
 * Stand-in for the chart library (2.x-style API with the XFixedLineChart, XFixedLineDataSet and
 * XEntry additions), which no registry serves; a renderer, so not rebuilt. Written from the
 * callers: it keeps what it is given; an XFixedLineChart is a LineChart whose x axis is the
 * positions of its XEntries.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

public class XFixedLineChart extends LineChart {

    public XFixedLineChart(Context context) {
        super(context);
    }

    public XFixedLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
