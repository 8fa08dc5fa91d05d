/*
 * Stand-in for the chart library (2.x-style API with the XFixedLineChart, XFixedLineDataSet and
 * XEntry additions), which no registry serves; a renderer, so not rebuilt. Written from the
 * callers: it keeps what it is given.
 */
package com.github.mikephil.charting.components;

import android.graphics.Paint;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.utils.Utils;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    private final AxisDependency axisDependency;
    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
    private YAxisValueFormatter valueFormatter;
    private int labelCount = 6;
    private boolean forceLabels;
    private boolean drawLimitLinesBehindData;
    private float[] gridDash;

    public YAxis(AxisDependency axisDependency) {
        this.axisDependency = axisDependency;
    }

    public AxisDependency getAxisDependency() {
        return axisDependency;
    }

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    public void setValueFormatter(YAxisValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public YAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setLabelCount(int count, boolean force) {
        this.labelCount = count;
        this.forceLabels = force;
    }

    public void setDrawLimitLinesBehindData(boolean behind) {
        this.drawLimitLinesBehindData = behind;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDash = new float[]{lineLength, spaceLength, phase};
    }

    /** The width the labels need: the wider of the bounds' labels, plus a margin each side. */
    public float getRequiredWidthSpace(Paint paint) {
        paint.setTextSize(Utils.convertDpToPixel(getTextSize()));
        float width = Math.max(paint.measureText(getFormattedLabel(getAxisMinimum())),
                paint.measureText(getFormattedLabel(getAxisMaximum())));
        return width + 2 * Utils.convertDpToPixel(5f);
    }

    /** The label text of a value: the formatter's, or the plain number. */
    public String getFormattedLabel(float value) {
        return valueFormatter != null ? valueFormatter.getFormattedValue(value, this) : String.valueOf(value);
    }
}
