/*
 * Stand-in for the chart library (2.x-style API with the XFixedLineChart, XFixedLineDataSet and
 * XEntry additions), which no registry serves; a renderer, so not rebuilt. Written from the
 * callers: it keeps what it is given; CombinedData holds a line part and a bar part over the same
 * x entries, and lists the data sets of both.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.XEntry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

public class CombinedData extends ChartData<IDataSet<? extends Entry>> {

    private LineData lineData;
    private BarData barData;

    public CombinedData(List<XEntry> xVals) {
        super(xVals);
    }

    public void setData(LineData data) {
        lineData = data;
        getDataSets().addAll(data.getDataSets());
    }

    public void setData(BarData data) {
        barData = data;
        getDataSets().addAll(data.getDataSets());
    }

    public LineData getLineData() {
        return lineData;
    }

    public BarData getBarData() {
        return barData;
    }
}
