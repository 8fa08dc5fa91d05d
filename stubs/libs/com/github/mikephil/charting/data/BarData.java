/*
 * Stand-in for the chart library (2.x-style API with the XFixedLineChart, XFixedLineDataSet and
 * XEntry additions), which no registry serves; a renderer, so not rebuilt. Written from the
 * callers: it keeps what it is given.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.XEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData extends ChartData<IBarDataSet> {

    private float barWidth = 0.85f;
    private float groupStart;
    private float groupSpace;
    private float barSpace;
    public BarData() {
        super();
    }

    public BarData(List<XEntry> xVals) {
        super(xVals);
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    /** Sets where the groups of bars (one bar per data set at each x) start and their spacing. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        this.groupStart = fromX;
        this.groupSpace = groupSpace;
        this.barSpace = barSpace;
    }
}
