/*
 * Stand-in for the chart library (2.x-style API with the XFixedLineChart, XFixedLineDataSet and
 * XEntry additions), which no registry serves; a renderer, so not rebuilt. Written from the
 * callers: it keeps what it is given.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    private XAxisPosition position = XAxisPosition.TOP;
    private int spaceBetweenLabels = 4;
    private boolean avoidFirstLastClipping;
    private int labelsToSkip = -1;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public void setSpaceBetweenLabels(int spaceBetweenLabels) {
        this.spaceBetweenLabels = spaceBetweenLabels;
    }

    public void setAvoidFirstLastClipping(boolean avoidFirstLastClipping) {
        this.avoidFirstLastClipping = avoidFirstLastClipping;
    }

    public void setLabelsToSkip(int labelsToSkip) {
        this.labelsToSkip = labelsToSkip;
    }

    /** Sets the x bounds from the data: 0 to the last x entry's position. */
    public void calculateFromXEntries(int lastIndex) {
        calculate(0, lastIndex);
    }
}
