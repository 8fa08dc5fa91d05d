/*
 * Stand-in for the chart library (2.x-style API with the XFixedLineChart, XFixedLineDataSet and
 * XEntry additions), which no registry serves; a renderer, so not rebuilt. Written from the
 * callers: it keeps what it is given; told of entries drawn into a chart by hand.
 */
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

public interface OnDrawListener {
    void onEntryAdded(Entry e);

    void onEntryMoved(Entry e);

    void onDrawFinished(DataSet<?> dataSet);
}
