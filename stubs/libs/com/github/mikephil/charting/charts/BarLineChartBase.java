/*
 * Stand-in for the chart library (2.x-style API with the XFixedLineChart, XFixedLineDataSet and
 * XEntry additions), which no registry serves; a renderer, so not rebuilt. Written from the
 * callers: it keeps what it is given; BarLineChartBase adds the two y axes and the grid, drag and
 * zoom settings.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnDrawListener;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean drawBorders;
    private boolean drawGridBackground;
    private int gridBackgroundColor;
    private boolean dragEnabled = true;
    private boolean pinchZoom;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean autoScaleMinMaxEnabled;
    private boolean doubleTapToZoomEnabled = true;
    private boolean highlightPerDragEnabled = true;
    private boolean highlightFullBarEnabled;
    private float visibleXRangeMaximum;
    private OnDrawListener drawListener;
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;
    private boolean drawHighlightArrow;
    private boolean drawBarRectRoundEnabled;
    private float maxRoundRadius;
    private boolean drawHighlightLineEnabled;
    private boolean highlightMultipleBarEnabled;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? axisLeft : axisRight;
    }

    public void setDrawBorders(boolean enabled) {
        this.drawBorders = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        this.gridBackgroundColor = color;
    }

    /**
     * The drag, zoom and highlight flags set here are only stored. This stub's touch handling
     * never reads them and only reports taps, whereas in the library they govern dragging, zooming
     * and highlighting.
     */
    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleXEnabled = enabled;
        this.scaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        this.scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        this.scaleYEnabled = enabled;
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        this.autoScaleMinMaxEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        this.doubleTapToZoomEnabled = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        this.highlightPerDragEnabled = enabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        this.highlightFullBarEnabled = enabled;
    }

    /**
     * This stub only stores the value and redraws. The library also limits zooming out so that at
     * most this range of x values shows at once.
     */
    public void setVisibleXRangeMaximum(float maxXRange) {
        this.visibleXRangeMaximum = maxXRange;
        invalidate();
    }

    public void setOnDrawListener(OnDrawListener listener) {
        this.drawListener = listener;
    }

    public void setDrawBarShadow(boolean enabled) {
        this.drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        this.drawValueAboveBar = enabled;
    }

    public void setDrawHighlightArrow(boolean enabled) {
        this.drawHighlightArrow = enabled;
    }

    public void setDrawBarRectRoundEnabled(boolean enabled) {
        this.drawBarRectRoundEnabled = enabled;
    }

    public void setDrawHighlightLineEnabled(boolean enabled) {
        this.drawHighlightLineEnabled = enabled;
    }

    public void setHighlightMultipleBarEnabled(boolean enabled) {
        this.highlightMultipleBarEnabled = enabled;
    }

    /** The largest corner radius of a rounded bar. */
    public void setMaxRoundRadius(float maxRoundRadius) {
        this.maxRoundRadius = maxRoundRadius;
        invalidate();
    }
}
