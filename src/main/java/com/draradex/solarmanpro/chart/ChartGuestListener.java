package com.draradex.solarmanpro.chart;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * 图表手势回调
 * <p>
 * What the app's chart views report to their screens: a value picked (with its data set index),
 * the pick cleared, and a long press on a value.
 */
public interface ChartGuestListener {
    void onValueSelected(Entry e, int dataSetIndex, Highlight h);

    void onNothingSelected();

    void onLongPressed(Entry e, int dataSetIndex, Highlight h);
}
