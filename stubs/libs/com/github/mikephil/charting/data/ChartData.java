/*
 * Stand-in for the chart library (2.x-style API with the XFixedLineChart, XFixedLineDataSet and
 * XEntry additions), which no registry serves; a renderer, so not rebuilt. Written from the
 * callers: it keeps what it is given; ChartData holds the x-axis entries and the data sets of a
 * chart.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.XEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {

    private List<XEntry> xVals;
    private final List<T> dataSets = new ArrayList<>();
    private boolean drawValues = true;
    private boolean highlightEnabled = true;

    public ChartData() {
        this(null);
    }

    public ChartData(List<XEntry> xVals) {
        this.xVals = xVals == null ? new ArrayList<XEntry>() : xVals;
    }

    public List<XEntry> getXVals() {
        return xVals;
    }

    public void setXVals(List<XEntry> xVals) {
        this.xVals = xVals == null ? new ArrayList<XEntry>() : xVals;
    }

    public int getXValCount() {
        return xVals.size();
    }

    public void addXValue(XEntry xVal) {
        xVals.add(xVal);
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public void addDataSet(T dataSet) {
        if (dataSet != null) {
            dataSets.add(dataSet);
        }
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    public void setHighlightEnabled(boolean highlightEnabled) {
        this.highlightEnabled = highlightEnabled;
    }

    /** The smallest value over all data sets, 0 when there is none. */
    public float getYMin() {
        boolean found = false;
        float min = 0;
        for (T set : dataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                float val = set.getEntryForIndex(i).getVal();
                if (!found || val < min) {
                    min = val;
                    found = true;
                }
            }
        }
        return min;
    }

    /** The entry that the highlight points at, or null. */
    public Entry getEntryForHighlight(Highlight highlight) {
        if (highlight == null || highlight.getDataSetIndex() < 0 || highlight.getDataSetIndex() >= dataSets.size()) {
            return null;
        }
        return dataSets.get(highlight.getDataSetIndex()).getEntryForXIndex(highlight.getXIndex());
    }
}
