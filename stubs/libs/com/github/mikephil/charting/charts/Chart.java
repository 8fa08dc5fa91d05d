/*
 * Stand-in for the chart library (2.x-style API with the XFixedLineChart, XFixedLineDataSet and
 * XEntry additions), which no registry serves; a renderer, so not rebuilt. Written from the
 * callers: it keeps what it is given; a Chart view holds its data, x axis, legend, marker and
 * listeners, and redraws (invalidate) when they change. It draws no plot; a tap is reported to the
 * gesture listener, and getHighlightByTouchPoint finds the entry nearest to a point's x.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends ViewGroup {

    protected T mData;
    protected XAxis mXAxis = new XAxis();
    private final Legend legend = new Legend();
    private String description = "";
    private String noDataText = "";
    private String noDataTextDescription;
    private int noDataTextColor;
    private boolean touchEnabled = true;
    private boolean dragDecelerationEnabled = true;
    private float dragDecelerationFrictionCoef = 0.9f;
    private float extraBottomOffset;
    private float extraLeftOffset;
    private float extraRightOffset;
    private MarkerView markerView;
    private boolean drawMarkerViews = true;
    private boolean highlightPerTapEnabled = true;
    private OnChartGestureListener gestureListener;
    private float downX;
    private float downY;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        mData = data;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    public void clear() {
        mData = null;
        invalidate();
    }

    /** Takes the x bounds from the data and redraws. */
    public void notifyDataSetChanged() {
        if (mData != null && mData.getXValCount() > 0) {
            mXAxis.calculateFromXEntries(mData.getXVals().get(mData.getXValCount() - 1).getIndex());
        }
        invalidate();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNoDataText(String noDataText) {
        this.noDataText = noDataText;
    }

    public void setNoDataTextDescription(String noDataTextDescription) {
        this.noDataTextDescription = noDataTextDescription;
    }

    public void setNoDataTextColor(int noDataTextColor) {
        this.noDataTextColor = noDataTextColor;
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public void setDragDecelerationEnabled(boolean enabled) {
        this.dragDecelerationEnabled = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        this.dragDecelerationFrictionCoef = coef;
    }

    public void setExtraBottomOffset(float offset) {
        this.extraBottomOffset = offset;
    }

    public float getExtraLeftOffset() {
        return extraLeftOffset;
    }

    public float getExtraRightOffset() {
        return extraRightOffset;
    }

    /** The smallest space in dp kept around the plot. */
    public float getMinOffset() {
        return 15f;
    }

    /** Nothing is animated; the chart is redrawn at once. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public void setMarkerView(MarkerView markerView) {
        this.markerView = markerView;
    }

    public void setDrawMarkerViews(boolean enabled) {
        this.drawMarkerViews = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        this.highlightPerTapEnabled = enabled;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        this.gestureListener = listener;
    }

    /**
     * The highlight of the entry nearest to the x position under x (the width spans the x entries'
     * positions), over the visible data sets; null when there is none.
     */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || mData.getXValCount() == 0 || getWidth() <= 0) {
            return null;
        }
        float xMin = mData.getXVals().get(0).getIndex();
        float xMax = mData.getXVals().get(mData.getXValCount() - 1).getIndex();
        float xValue = xMin + (xMax - xMin) * Math.max(0f, Math.min(1f, x / getWidth()));
        Highlight nearest = null;
        float nearestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSets().get(i);
            if (!set.isVisible()) {
                continue;
            }
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry entry = set.getEntryForIndex(j);
                float distance = Math.abs(entry.getXIndex() - xValue);
                if (distance < nearestDistance) {
                    nearestDistance = distance;
                    nearest = new Highlight(entry.getXIndex(), i);
                }
            }
        }
        return nearest;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) < slop && Math.abs(event.getY() - downY) < slop) {
                    if (gestureListener != null) {
                        gestureListener.onChartGestureStart(event, ChartTouchListener.ChartGesture.SINGLE_TAP);
                        gestureListener.onChartSingleTapped(event);
                        gestureListener.onChartGestureEnd(event, ChartTouchListener.ChartGesture.SINGLE_TAP);
                    }
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
