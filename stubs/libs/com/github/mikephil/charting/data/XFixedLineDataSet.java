/*
 * Stand-in for the chart library (2.x-style API with the XFixedLineChart, XFixedLineDataSet and
 * XEntry additions), which no registry serves; a renderer, so not rebuilt. Written from the
 * callers: it keeps what it is given; an XFixedLineDataSet is a line whose entries sit at fixed x
 * positions, with the gap (xIndexCompareSkip) beyond which two neighbouring entries are not
 * joined.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class XFixedLineDataSet extends LineDataSet {

    private final int xIndexCompareSkip;

    public XFixedLineDataSet(List<Entry> values, String label, int xIndexCompareSkip) {
        super(values, label);
        this.xIndexCompareSkip = xIndexCompareSkip;
    }

    public int getXIndexCompareSkip() {
        return xIndexCompareSkip;
    }
}
