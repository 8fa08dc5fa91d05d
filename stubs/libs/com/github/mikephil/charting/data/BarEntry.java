/*
 * Stand-in for the chart library (2.x-style API with the XFixedLineChart, XFixedLineDataSet and
 * XEntry additions), which no registry serves; a renderer, so not rebuilt. Written from the
 * callers: it keeps what it is given; a BarEntry is one bar's value.
 */
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    private float[] vals;
    public BarEntry(float val, int xIndex) {
        super(val, xIndex);
    }

    public BarEntry(float val, int xIndex, Object data) {
        super(val, xIndex, data);
    }

    /** A stacked bar: its value is the sum of the stack. */
    public BarEntry(float[] vals, int xIndex, Object data) {
        super(sum(vals), xIndex, data);
        this.vals = vals;
    }

    public float[] getVals() {
        return vals;
    }

    public boolean isStacked() {
        return vals != null;
    }

    private static float sum(float[] vals) {
        float sum = 0;
        if (vals != null) {
            for (float val : vals) {
                sum += val;
            }
        }
        return sum;
    }
}
