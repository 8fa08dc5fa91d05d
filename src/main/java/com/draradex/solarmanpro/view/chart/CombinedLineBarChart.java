/*
 * Extends the CombinedChart view to draw the line and bar series of one page of chart data against
 * a shared x axis and up to two y axes. The constructor applies fixed styling through the private
 * set…Property methods. updatePageDatas then clears the chart, reads unit keys, scales and bounds
 * from a ChartPageDataEntity, routes each series to a line or bar data set on the left or right
 * axis, groups the bars, installs the combined data and recomputes both axis ranges. The
 * createLineDataSet and createBarDataSet overloads turn model points into library entries: they
 * pass values through TempChangeUtil.degreeCtoF when the unit key is 7 and the stored TEMP_UNIT
 * preference is 2, divide by a non-zero scale, and attach a ChartBarDataEntity to each entry. The
 * fields set through the accessors serve as fallbacks for series without a legend entity, and as
 * state that updatePageDatas shares with the builders it calls.
 */
package com.draradex.solarmanpro.view.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XEntry;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.XFixedLineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnDrawListener;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.bean.chart.ChartBarDataEntity;
import com.draradex.solarmanpro.bean.chart.ChartDayEntity;
import com.draradex.solarmanpro.bean.chart.ChartLegendEntity;
import com.draradex.solarmanpro.bean.chart.ChartPageDataEntity;
import com.draradex.solarmanpro.chart.ChartGuestListener;
import com.draradex.solarmanpro.chart.ChartModelImpl;
import com.draradex.solarmanpro.chart.ChartType;
import com.draradex.solarmanpro.chart.ChartUtil;
import com.draradex.solarmanpro.chart.MyYAxisValueFormatter;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.util.BigDecimalUtil;
import com.draradex.solarmanpro.util.TempChangeUtil;
import com.draradex.solarmanpro.util.UnitUtil;
import com.orhanobut.logger.Logger;
import com.sunbeatsolar.business.R;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a CombinedChart with fixed styling and one entry point, updatePageDatas, that rebuilds all
 * data. The setters only change state that later updatePageDatas calls read, and none of them
 * redraws the chart.
 */
public class CombinedLineBarChart extends CombinedChart {

    private Context mContext;
    /**
     * Fallback fill and circle switches, used for a line series only when it has no
     * ChartLegendEntity; a legend entity replaces both with its own settings.
     */
    private boolean enableFill = true;
    private boolean enableCircle = true;
    /**
     * Radii applied to every line data set, with or without a legend entity. They are read when
     * the set is built, so a change shows only after the next updatePageDatas.
     */
    private float circleRadius = 3.f;
    private float circleHoleRadius = 1.5f;
    /**
     * Color resource ids used as fallbacks when a line series has no legend entity. They are
     * passed straight to Resources.getColor when the set is built.
     */
    private int dataLineColorRes;
    private int fillColorRes;
    private int circleColorRes;

    /**
     * -1 means unset. A fill drawable is loaded only for ids above 0, and in stacked bars a color
     * id of -1 is replaced by title_bg_color.
     */
    private int fillDrawableRes = -1;
    private int barColorRes = -1;

    /**
     * Unit keys of the left and right axes. updatePageDatas overwrites them from the page entity,
     * and a non-stacked series goes to the left axis only when its unit key equals leftUnitKey;
     * any other key sends it right. The value 7 on either axis triggers the degreeCtoF conversion
     * of that axis's bounds.
     */
    private int leftUnitKey = 99;
    private int rightUnitKey = 99;
    /**
     * Divisors for the plotted values on each axis; 0 disables division. updatePageDatas sets them
     * to 0 for unit key 7 after the data sets are built, and the zero stays until the next update.
     */
    private float leftScale = 1f;
    private float rightScale = 1f;

    /**
     * Axis bounds in the page entity's units. updatePageDatas replaces these -1 defaults and then
     * converts and scales them in place before setting the axis ranges.
     */
    private float yLeftMax = -1f;
    private float yRightMax = -1f;
    private float yLeftMin = -1f;
    private float yRightMin = -1f;
    /**
     * Receives single-tap selections from the gesture listener. It may be null, and taps then
     * produce no callback.
     */
    private ChartGuestListener chartGuestListener;
    private String singleTypeValue = "";

    /**
     * Passed unchanged to each XFixedLineDataSet constructor, so set it before updatePageDatas for
     * it to take effect.
     */
    private int xIndexCompareSkip;
    private String valueFormat = "#0.##";
    private boolean isStacked = false;

    /**
     * Runs the setup steps in a fixed order. mContext must be assigned first because every step
     * reads resources through it, and setChartYAxisProperty(false) leaves the right axis disabled
     * until a series needs it.
     */
    public CombinedLineBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = getContext();
        setChartBaseProperty();
        setBarLineChartBaseProperty();
        setChartXAxisProperty();
        setChartYAxisProperty(false);
        setLineChartProperty();
        setBarChartProperty();
    }

    public boolean isEnableFill() {
        return enableFill;
    }

    public void setEnableFill(boolean enableFill) {
        this.enableFill = enableFill;
    }

    public boolean isEnableCircle() {
        return enableCircle;
    }

    public void setEnableCircle(boolean enableCircle) {
        this.enableCircle = enableCircle;
    }

    public void setCircleRadius(float circleRadius) {
        this.circleRadius = circleRadius;
    }

    public void setCircleHoleRadius(float circleHoleRadius) {
        this.circleHoleRadius = circleHoleRadius;
    }

    public int getDataLineColorRes() {
        return dataLineColorRes;
    }

    public void setDataLineColorRes(int dataLineColorRes) {
        this.dataLineColorRes = dataLineColorRes;
    }

    public int getFillColorRes() {
        return fillColorRes;
    }

    public void setFillColorRes(int fillColorRes) {
        this.fillColorRes = fillColorRes;
    }

    public int getCircleColorRes() {
        return circleColorRes;
    }

    public void setCircleColorRes(int circleColorRes) {
        this.circleColorRes = circleColorRes;
    }

    public int getFillDrawableRes() {
        return fillDrawableRes;
    }

    public void setFillDrawableRes(int fillDrawableRes) {
        this.fillDrawableRes = fillDrawableRes;
    }

    public int getBarColorRes() {
        return barColorRes;
    }

    public void setBarColorRes(int barColorRes) {
        this.barColorRes = barColorRes;
    }

    public int getLeftUnitKey() {
        return leftUnitKey;
    }

    public void setLeftUnitKey(int leftUnitKey) {
        this.leftUnitKey = leftUnitKey;
    }

    public int getRightUnitKey() {
        return rightUnitKey;
    }

    public void setRightUnitKey(int rightUnitKey) {
        this.rightUnitKey = rightUnitKey;
    }

    public float getLeftScale() {
        return leftScale;
    }

    public void setLeftScale(float leftScale) {
        this.leftScale = leftScale;
    }

    public float getRightScale() {
        return rightScale;
    }

    public void setRightScale(float rightScale) {
        this.rightScale = rightScale;
    }

    public float getyLeftMax() {
        return yLeftMax;
    }

    public void setyLeftMax(float yLeftMax) {
        this.yLeftMax = yLeftMax;
    }

    public float getyRightMax() {
        return yRightMax;
    }

    public void setyRightMax(float yRightMax) {
        this.yRightMax = yRightMax;
    }

    public float getyLeftMin() {
        return yLeftMin;
    }

    public void setyLeftMin(float yLeftMin) {
        this.yLeftMin = yLeftMin;
    }

    public float getyRightMin() {
        return yRightMin;
    }

    public void setyRightMin(float yRightMin) {
        this.yRightMin = yRightMin;
    }

    public ChartGuestListener getChartGuestListener() {
        return chartGuestListener;
    }

    public void setChartGuestListener(ChartGuestListener chartGuestListener) {
        this.chartGuestListener = chartGuestListener;
    }

    public String getSingleTypeValue() {
        return singleTypeValue;
    }

    public void setSingleTypeValue(String singleTypeValue) {
        this.singleTypeValue = singleTypeValue;
    }

    public String getValueFormat() {
        return valueFormat;
    }

    public void setValueFormat(String valueFormat) {
        this.valueFormat = valueFormat;
    }

    public int getxIndexCompareSkip() {
        return xIndexCompareSkip;
    }

    public void setxIndexCompareSkip(int xIndexCompareSkip) {
        this.xIndexCompareSkip = xIndexCompareSkip;
    }

    public boolean isStacked() {
        return isStacked;
    }

    public void setStacked(boolean isStacked) {
        this.isStacked = isStacked;
    }

    /**
     * Base behaviour: a blank no-data text with a localized description, a marker view bound to
     * this chart, a gesture listener that reports taps, a hidden library legend, and the bar
     * highlighting and rounding options.
     */
    private void setChartBaseProperty() {
        // no description text
        setDescription("");
        setExtraBottomOffset(10f);
        setNoDataText("");
        setNoDataTextDescription(mContext.getString(R.string.chart_no_data));
        setNoDataTextColor(ContextCompat.getColor(mContext, R.color.chart_no_data_text_color));
        // disable touch gestures
        setTouchEnabled(false);
        setDragDecelerationEnabled(false);
        setDragDecelerationFrictionCoef(.5f);

        // set MarkerView
        ChartMarkerNewView markerView =
                new ChartMarkerNewView(mContext, R.layout.multiple_data_chart_marker_layout, this);

        setMarkerView(markerView);
        setDrawMarkerViews(true);

        // Only the single-tap callback does work; the other callbacks just log.
        setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                Logger.d("");
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                Logger.d("");
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {
            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {
                Logger.d("");
            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
                // Resolves the tapped point to a highlight and its entry. A miss, missing data or
                // a highlight without an entry ends the tap without a callback.
                Highlight highlight = getHighlightByTouchPoint(me.getX(), me.getY());
                if (highlight == null || mData == null || mData.getEntryForHighlight(highlight) == null) {
                    return;
                }

                Entry e = mData.getEntryForHighlight(highlight);
                if (getChartGuestListener() != null) {
                    // Forwards the entry, its x index and the highlight. The entry's data object
                    // is the ChartBarDataEntity attached when the set was built.
                    getChartGuestListener().onValueSelected(e, e.getXIndex(), highlight);
                }
            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
                Logger.d("");
            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
                Logger.d("");
            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
                Logger.d("");
            }
        });

        // Null-checked before the library's own legend is hidden.
        Legend legend = getLegend();
        if (legend != null) {
            legend.setEnabled(false);
        }

        setHighlightFullBarEnabled(false);
        setHighlightPerTapEnabled(true);
        setDrawBarRectRoundEnabled(true);
        // The corner radius comes from a dimension resource in pixels; setBarChartProperty sets
        // the same value again.
        setMaxRoundRadius(
                mContext.getResources().getDimension(R.dimen.chart_bar_round_radius_size));
        setHighlightMultipleBarEnabled(true);

        setDrawHighlightLineEnabled(false);
    }

    /**
     * Locks the plot in place: no drag, zoom or autoscale, a white grid background and no borders,
     * plus a draw listener that only logs.
     */
    private void setBarLineChartBaseProperty() {
        //设置表格的左、上、右、下边框是否显示
        setDrawBorders(false);
        //设置网格背景是否显示
        setDrawGridBackground(true);
        //设置网格背景颜色
        setGridBackgroundColor(Color.WHITE);
        // 设置表格的是否可拖拽
        setDragEnabled(false);
        // 设置表格的是否可进行缩放和缩小
        setPinchZoom(false);
        setScaleEnabled(false);
        setScaleXEnabled(false);
        setScaleYEnabled(false);
        //设置表格左右坐标轴自适应 在图形拖动和缩放时跟着自适应
        setAutoScaleMinMaxEnabled(false);
        //设置双击时是否允许缩放
        setDoubleTapToZoomEnabled(false);
        //设置图表滑动拖动时 点也能高亮
        setHighlightPerDragEnabled(true);

        setOnDrawListener(new OnDrawListener() {
            @Override
            public void onEntryAdded(Entry entry) {
                Logger.d(entry.toString());
            }

            @Override
            public void onEntryMoved(Entry entry) {
                Logger.d(entry.toString());
            }

            @Override
            public void onDrawFinished(DataSet<?> d) {
                Logger.d(d.getLabel());
            }
        });
    }

    /**
     * Bar styling: no shadow, no highlight arrow, and no values above the bars. The rounding and
     * multi-bar highlight calls repeat those in setChartBaseProperty, so either place alone would
     * set them.
     */
    private void setBarChartProperty() {
        setDrawBarShadow(false);

        setDrawHighlightArrow(false);

        setDrawValueAboveBar(false);

        setDrawBarRectRoundEnabled(true);

        setMaxRoundRadius(
                mContext.getResources().getDimension(R.dimen.chart_bar_round_radius_size));

        setHighlightMultipleBarEnabled(true);

        setDrawHighlightLineEnabled(false);
    }

    /**
     * Styles the x axis: labels at the bottom, no grid lines, a 1-unit axis line, and the first
     * and last labels kept inside the view.
     */
    private void setChartXAxisProperty() {
        /* 设置X轴的属性 */
        XAxis xAxis = getXAxis();

        /* X轴是否可见，默认可见 */
        xAxis.setEnabled(true);

        /* 设置X轴标签处于底部 */
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        /* 如果为true，则最后和第一个值不会被裁剪 */
        xAxis.setAvoidFirstLastClipping(true);

        /* 设置X轴文字是否可见 */
        xAxis.setDrawLabels(true);

        /* 设置X轴文字颜色 */
        xAxis.setTextColor(ContextCompat.getColor(mContext, R.color.chart_x_label_text_color));

        /* 设置X轴文字大小 */
        xAxis.setTextSize(
                mContext.getResources().getInteger(R.integer.chart_x_axis_text_size));

        /* 设置X轴是否展示格子线 */
        xAxis.setDrawGridLines(false);

        /* 设置X轴格子线颜色 */
        xAxis.setGridColor(
                ContextCompat.getColor(mContext, R.color.chart_x_grid_line_color));

        /* 设置X轴是否展示坐标线 */
        xAxis.setDrawAxisLine(true);

        /* 设置X轴坐标线颜色 */
        xAxis.setAxisLineColor(
                ContextCompat.getColor(mContext, R.color.chart_x_axis_line_color));

        /* 设置X轴坐标线宽度 */
        xAxis.setAxisLineWidth(1f);

    }

    /**
     * Styles the left axis with a MyYAxisValueFormatter built from a grouped pattern with up to
     * two decimals and RoundingMode.DOWN, and with a dashed horizontal grid. The minimum of 0 set
     * here is replaced in updatePageDatas. The flag then configures or disables the right axis.
     */
    private void setChartYAxisProperty(boolean isSetRight) {
        /* 设置像左Y轴的轴的属性 */
        YAxis leftYAxis = getAxisLeft();

        /* 设置y轴的最小值 */
        leftYAxis.setAxisMinValue(0);

        /* 设置Y轴标签处于轴的外侧 */
        leftYAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

        /* 设置Y轴标签格式化对象 */
        leftYAxis.setValueFormatter(new MyYAxisValueFormatter("###,###,###,##0.##", RoundingMode.DOWN));

        /* 左Y轴文字是否可见，默认可见 */
        leftYAxis.setDrawLabels(true);

        /* 设置左Y轴文字颜色 */
        leftYAxis.setTextColor(
                ContextCompat.getColor(mContext, R.color.chart_y_label_text_color));

        /* 设置左Y轴文字大小 */
        leftYAxis.setTextSize(
                mContext.getResources().getInteger(R.integer.chart_y_axis_text_size));

        /* 设置左Y轴的坐标线是否显示 */
        leftYAxis.setDrawAxisLine(false);

        /* 设置左Y轴坐标线宽度 */
        leftYAxis.setAxisLineWidth(1f);

        /* 设置左Y轴坐标线颜色 */
        leftYAxis.setAxisLineColor(
                ContextCompat.getColor(mContext, R.color.chart_y_axis_line_color));

        /* 设置ContainLimitLines是否显示在背景上，true则表示显示在后面 false则前面 */
        leftYAxis.setDrawLimitLinesBehindData(false);

        /* 设置网格水平线 */
        leftYAxis.setDrawGridLines(true);
        leftYAxis.setGridColor(
                ContextCompat.getColor(mContext, R.color.chart_y_grid_line_color));
        leftYAxis.setGridLineWidth(1f);

        /* 设置网格虚线 */
        leftYAxis.enableGridDashedLine(2f, 2f, 0f);

        // The constructor passes false, so the chart starts with one y axis.
        setChartRightAxis(isSetRight);
    }

    /**
     * With true, enables the right axis and styles it like the left one but without grid lines, so
     * only the left axis's dashed grid is drawn. With false, it only disables the axis and leaves
     * earlier styling in place. updatePageDatas calls it with false first and with true for each
     * right-axis line or non-stacked bar series.
     */
    private void setChartRightAxis(boolean isSetRight) {
        /* 设置右侧Y轴的显示 */
        if (isSetRight) {
            YAxis rightYAxis = getAxisRight();

            /* 设置右侧Y轴是否显示，默认显示 */
            rightYAxis.setEnabled(true);

            rightYAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

            rightYAxis.setValueFormatter(new MyYAxisValueFormatter("###,###,###,##0.##", RoundingMode.DOWN));

            rightYAxis.setDrawLabels(true);

            rightYAxis.setTextColor(
                    ContextCompat.getColor(mContext, R.color.chart_y_label_text_color));

            rightYAxis.setTextSize(
                    mContext.getResources().getInteger(R.integer.chart_y_axis_text_size));

            rightYAxis.setDrawAxisLine(false);

            rightYAxis.setAxisLineWidth(1f);

            rightYAxis.setAxisLineColor(
                    ContextCompat.getColor(mContext, R.color.chart_y_axis_line_color));

            rightYAxis.setDrawLimitLinesBehindData(false);

            rightYAxis.setDrawGridLines(false);

            rightYAxis.setGridColor(
                    ContextCompat.getColor(mContext, R.color.chart_y_grid_line_color));
            rightYAxis.setGridLineWidth(1f);

            /* 设置网格虚线 */
            rightYAxis.enableGridDashedLine(2f, 2f, 0f);

        } else {
            YAxis rightYAxis = getAxisRight();
            rightYAxis.setEnabled(false);
        }
    }

    private void setLineChartProperty() {

    }

    /**
     * Line container over the shared x labels, with value text turned off for all line sets.
     */
    private LineData createLineData(List<XEntry> xEntries) {
        LineData lineData = new LineData(xEntries);
        lineData.setDrawValues(false);
        return lineData;
    }

    /**
     * Builds a line set with chart-wide defaults: title_bg_color for the line, fill and circles, a
     * light fill with alpha 20 of 255, a vertical highlight line only, and circles with holes. A
     * null axis dependency falls back to LEFT. The overload that takes model data overrides the
     * colors, fill and circle options afterwards.
     */
    private XFixedLineDataSet createLineDataSet(List<Entry> entries, String label,
                                                YAxis.AxisDependency yAxisDependency) {
        // create a dataset and give it a type
        XFixedLineDataSet lineDataSet = new XFixedLineDataSet(entries, label, xIndexCompareSkip);
        lineDataSet.setColor(mContext.getResources().getColor(com.draradex.configlib.R.color.title_bg_color));
        lineDataSet.setDrawValues(false);
        lineDataSet.setHighlightEnabled(true);
        lineDataSet.setAxisDependency(yAxisDependency == null ? YAxis.AxisDependency.LEFT : yAxisDependency);
        lineDataSet.setVisible(true);

        /** 设置选中线的显示、宽度和颜色 */
        lineDataSet.setDrawVerticalHighlightIndicator(true);
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        lineDataSet.setHighlightLineWidth(1f);
        lineDataSet.setHighLightColor(mContext.getResources().getColor(R.color.chart_marker_color));

        lineDataSet.setDrawFilled(true);
        lineDataSet.setFillAlpha(20);
        lineDataSet.setFillColor(mContext.getResources().getColor(com.draradex.configlib.R.color.title_bg_color));
        lineDataSet.setLineWidth(1f);

        lineDataSet.setCircleColor(mContext.getResources().getColor(com.draradex.configlib.R.color.title_bg_color));
        lineDataSet.setCircleRadius(circleRadius); //点半径
        lineDataSet.setCircleHoleRadius(circleHoleRadius);//点内部圆半径
        lineDataSet.setDrawCircles(true);//设置是否显示点
        lineDataSet.setDrawCircleHole(true);
        lineDataSet.setCubicIntensity(0.05f);
        lineDataSet.setDrawCubic(false);

        return lineDataSet;
    }

    /**
     * 设置左右Y轴坐标个数
     *
     * @param labelCount
     */
    public void setYAxisLabelCount(int labelCount) {
        setYAxisLabelCount(labelCount, false);
    }

    /**
     * 设置左右Y轴坐标个数
     *
     * @param labelCount
     * @param isDefault  true表示设置值，不进行计算，false表示进行计算
     */
    public void setYAxisLabelCount(int labelCount, boolean isDefault) {
        // Applies the same label count to both axes, even while the right axis is disabled.
        YAxis leftAxis = getAxisLeft();
        leftAxis.setLabelCount(labelCount, isDefault);

        YAxis rightAxis = getAxisRight();
        rightAxis.setLabelCount(labelCount, isDefault);
    }

    /**
     * Bar container over the shared x labels, with values hidden and highlighting on.
     */
    private BarData createBarData(List<XEntry> xEntries) {
        BarData barData = new BarData(xEntries);
        barData.setDrawValues(false);
        barData.setHighlightEnabled(true);
        return barData;
    }

    /**
     * Common bar set setup. size is the number of x labels at call time and feeds
     * ChartUtil.getSpacePercent for the bar spacing. The single-value overload always replaces the
     * default chart_production_color, and the stacked overload replaces it only when it has legend
     * entities.
     */
    private BarDataSet createBarDataSet(List<BarEntry> entries, int size,
                                        YAxis.AxisDependency yAxisDependency) {
        BarDataSet barDataSet = new BarDataSet(entries, "");
        barDataSet.setColor(mContext.getResources().getColor(R.color.chart_production_color));
        barDataSet.setDrawValues(false);
        barDataSet.setHighlightEnabled(true);
        barDataSet.setAxisDependency(yAxisDependency == null ? YAxis.AxisDependency.LEFT : yAxisDependency);
        // The empty label passed to the constructor is replaced here, so every bar set carries the
        // same label.
        barDataSet.setLabel("label");
        barDataSet.setVisible(true);

        barDataSet.setBarSpacePercent(ChartUtil.getSpacePercent(size));
        barDataSet.setHighLightAlpha(
                mContext.getResources().getInteger(R.integer.chart_highLight_alpha_num));
        barDataSet.setHighLightColor(mContext.getResources().getColor(R.color.chart_marker_color));
        return barDataSet;
    }

    /**
     * Rebuilds the whole chart from one page. Clearing first and hiding the right axis keeps
     * nothing from the previous page. A null page or label list returns at that point and leaves
     * the chart empty with one axis.
     */
    public void updatePageDatas(ChartPageDataEntity chartPageDataEntity, List<XEntry> labels) {
        clear();
        setChartRightAxis(false);

        if (chartPageDataEntity == null || labels == null) {
            return;
        }

        /** 设置左右y轴标识 */
        leftUnitKey = chartPageDataEntity.getLeftUnitKey();
        rightUnitKey = chartPageDataEntity.getRightUnitKey();

        leftScale = chartPageDataEntity.getLeftScale();
        rightScale = chartPageDataEntity.getRightScale();

        yLeftMax = chartPageDataEntity.getLeftMax();
        yRightMax = chartPageDataEntity.getRightMax();

        yLeftMin = chartPageDataEntity.getLeftMin();
        yRightMin = chartPageDataEntity.getRightMin();

        // Both containers share one label list, which CombinedData also receives below.
        LineData lineData = createLineData(labels);
        BarData barData = createBarData(labels);

        /** 设置X轴的最大值 */
        getXAxis().setAxisMaxValue(labels.size());

        // Each series goes into one set. Stacked entities become multi-value bar sets, and the
        // others become line or bar sets by their legend entity's chart type. Null entities and
        // non-stacked entities without a legend are skipped.
        List<ChartPageDataEntity.ChartDataEntity> chartDataEntities = chartPageDataEntity.getEntities();
        if (chartDataEntities != null && !chartDataEntities.isEmpty()) {
            /** 添加数据 */
            for (int i = 0; i < chartDataEntities.size(); i++) {
                ChartPageDataEntity.ChartDataEntity entity = chartDataEntities.get(i);
                if (entity == null) {
                    continue;
                }

                // Stacked entities are routed by their own unit key, and a stacked type other than
                // BAR adds nothing.
                if (entity.isStacked()) {
                    if (entity.getChartType() == ChartType.BAR) {
                        if (entity.getUnitKey() == leftUnitKey) {
                            barData.addDataSet(createBarDataSet(entity, leftScale, barData.getXValCount(),
                                    YAxis.AxisDependency.LEFT));
                        } else {
                            barData.addDataSet(createBarDataSet(entity, rightScale, barData.getXValCount(),
                                    YAxis.AxisDependency.RIGHT));
                        }
                    }
                } else {
                    if (entity.getLegendEntity() == null) {
                        continue;
                    }
                    // Example: with leftUnitKey 1, a line series with unit key 1 uses leftScale on
                    // the left axis, while one with key 3 enables the right axis and uses
                    // rightScale.
                    if (entity.getLegendEntity().getChartType() == ChartType.LINE) {
                        if (entity.getLegendEntity().getUnitKey() == leftUnitKey) {
                            lineData.addDataSet(createLineDataSet("",
                                    entity.getChartPointerDatas(), entity.getLegendEntity(), leftScale,
                                    YAxis.AxisDependency.LEFT));
                        } else {
                            setChartRightAxis(true);
                            lineData.addDataSet(createLineDataSet("",
                                    entity.getChartPointerDatas(), entity.getLegendEntity(), rightScale,
                                    YAxis.AxisDependency.RIGHT));
                        }
                    } else if (entity.getLegendEntity().getChartType() == ChartType.BAR) {
                        if (entity.getLegendEntity().getUnitKey() == leftUnitKey) {
                            barData.addDataSet(createBarDataSet(entity.getChartPointerDatas(),
                                    entity.getLegendEntity(), leftScale, barData.getXValCount(),
                                    YAxis.AxisDependency.LEFT));
                        } else {
                            setChartRightAxis(true);
                            barData.addDataSet(createBarDataSet(entity.getChartPointerDatas(),
                                    entity.getLegendEntity(), rightScale, barData.getXValCount(),
                                    YAxis.AxisDependency.RIGHT));
                        }
                    }
                }
            }
        }

        // Grouping runs after every bar set has been added, so all sets share the group layout.
        // Width, start and spacing are fixed and do not depend on the number of sets.
        barData.setBarWidth(0.25f);
        float groupStart = -0.5f;
        float groupSpace = 0.4f;
        float barSpace = 0.05f;
        barData.groupBars(groupStart, groupSpace, barSpace); // 开始点、组间间隔、组内间隔

        // The data is installed before the axis ranges are set; notifyDataSetChanged at the end
        // recalculates the chart with the final bounds.
        CombinedData combinedData = new CombinedData(labels);
        combinedData.setData(lineData);
        combinedData.setData(barData);
        setData(combinedData);

        /** 根据左右y轴标识对应的最大值最小值重新设置y轴 */
        if (leftUnitKey == 7) {
            // For unit key 7 the scale is zeroed, so the bounds below are not divided; the data
            // sets were already built with the page's scale. If the TEMP_UNIT preference (default
            // 1) is 2, the bounds go through degreeCtoF like the plotted values.
            leftScale = 0f;
            /** 转成华氏 */
            int tempUnit = SharedPrefUtil.getInt(MyApplication.getAppContext(),
                    SharedPreKey.TEMP_UNIT, 1);
            if (tempUnit == 2) {
                yLeftMax = TempChangeUtil.degreeCtoF(yLeftMax);
                yLeftMin = TempChangeUtil.degreeCtoF(yLeftMin);
            }
        }

        // Puts the bounds in the plotted units by the same division the builders apply. Example:
        // yLeftMax 5000 with leftScale 1000 gives 5.
        if (leftScale != 0) {
            yLeftMax = BigDecimalUtil.divide(yLeftMax, leftScale, 8);
            yLeftMin = BigDecimalUtil.divide(yLeftMin, leftScale, 8);
        }

        // The top gets a quarter of headroom: a max of 8 becomes 8 × 5 / 4 = 10. A max of 0 or
        // less, as on a page without data, falls back to a top of 2.
        if (yLeftMax <= 0f) {
            getAxisLeft().setAxisMaxValue(2f);
        } else {
            getAxisLeft().setAxisMaxValue(
                    BigDecimalUtil.divide(BigDecimalUtil.multiplyFloat(yLeftMax, 5f), 4f));
        }

        // A non-negative minimum pins the axis to 0. A negative one is stretched by the same 5/4,
        // so -40 becomes -50.
        if (yLeftMin >= 0f) {
            getAxisLeft().setAxisMinValue(0f);
        } else {
            getAxisLeft().setAxisMinValue(
                    BigDecimalUtil.divide(BigDecimalUtil.multiplyFloat(yLeftMin, 5f), 4f));
        }

        if (rightUnitKey == 7) {
            // Same handling as the left axis. The zeroed rightScale stays in the field until the
            // next update.
            rightScale = 0f;
            /** 转成华氏 */
            int tempUnit = SharedPrefUtil.getInt(MyApplication.getAppContext(),
                    SharedPreKey.TEMP_UNIT, 1);
            if (tempUnit == 2) {
                yRightMax = TempChangeUtil.degreeCtoF(yRightMax);
                yRightMin = TempChangeUtil.degreeCtoF(yRightMin);
            }
        }

        // Divides by rightScale, the scale the right-axis line and bar sets were built with.
        if (rightScale != 0) {
            yRightMax = BigDecimalUtil.divide(yRightMax, rightScale, 8);
            yRightMin = BigDecimalUtil.divide(yRightMin, rightScale, 8);
        }
        /** 设置最大值 */
        if (yRightMax <= 0f) {
            // A max of 0 or less gives a fixed top of 2, as on the left.
            getAxisRight().setAxisMaxValue(2f);
        } else {
            // The right axis uses a factor of 1.3333 instead of 5/4. A max of 300 becomes about
            // 400, so its top sits higher above its data than the left axis does.
            getAxisRight().setAxisMaxValue(
                    BigDecimalUtil.multiplyFloat(yRightMax, 1.3333f));
        }

        // A negative minimum is scaled by 1.3333 as well, so -30 becomes about -40.
        if (yRightMin >= 0f) {
            getAxisRight().setAxisMinValue(0f);
        } else {
            getAxisRight().setAxisMinValue(
                    BigDecimalUtil.multiplyFloat(yRightMin, 1.3333f));
        }

        // Recomputes the chart after the axis bounds changed, then schedules a redraw.
        notifyDataSetChanged();
        invalidate();
    }

    /**
     * Turns model points into entries for one line set. The parameter named leftScale is the scale
     * of the target axis, so right-axis series receive rightScale here. A legend entity replaces
     * the chart-wide fallbacks: its unit key, its one color for line, fill and circles, and its
     * fill, circle and drawable settings. Without one, leftUnitKey and the color fields are used.
     */
    private XFixedLineDataSet createLineDataSet(String dataSetLabel, List<? extends ChartModelImpl> chartModelImpls,
                                                ChartLegendEntity chartLegendModel, float leftScale, YAxis.AxisDependency yAxisDependency) {
        List<Entry> values = new ArrayList<>();

        int unitKey = leftUnitKey;
        boolean isFill = enableFill;
        boolean isCircle = enableCircle;
        int lineDataColor = dataLineColorRes;
        int fillColor = fillColorRes;
        int circleColor = circleColorRes;
        int fillDrawableRes = CombinedLineBarChart.this.fillDrawableRes;
        if (chartLegendModel != null) {
            unitKey = chartLegendModel.getUnitKey();
            lineDataColor = chartLegendModel.getColorRes();
            fillColor = chartLegendModel.getColorRes();
            circleColor = chartLegendModel.getColorRes();
            isFill = chartLegendModel.isEnableFill();
            isCircle = chartLegendModel.isEnableCircle();
            fillDrawableRes = chartLegendModel.getFillDrawableRes();
        }

        // Points are appended in list order; each entry's x index, not its list position, places
        // it on the axis.
        for (int i = 0; i < chartModelImpls.size(); i++) {
            float yValue = chartModelImpls.get(i).getYValue();
            // The preference is read for every point. Conversion applies only when unitKey is 7
            // and TEMP_UNIT is 2.
            if (unitKey == 7) {
                int tempUnit = SharedPrefUtil.getInt(MyApplication.getAppContext(), SharedPreKey.TEMP_UNIT, 1);
                if (tempUnit == 2) {
                    yValue = TempChangeUtil.degreeCtoF(yValue);
                }
            }

            // 无效的X坐标不绘制
            if (chartModelImpls.get(i).getXIndex() == -1) {
                // A line point with x index -1 is dropped. Bar points are not dropped; they fall
                // back to their list position.
                continue;
            }

            ChartBarDataEntity entity;
            // The unit label is derived from the largest value of the whole series, so it is the
            // same for every point.
            String unit = UnitUtil.parseUnitFromUnitKey(ChartUtil.getMaxValue(chartModelImpls), unitKey, mContext);
            long startTime = 0;
            // For day entities the stored timestamp is the start time plus the entity's time;
            // other models keep 0.
            if (chartModelImpls.get(i) instanceof ChartDayEntity) {
                ChartDayEntity chartDayEntity = (ChartDayEntity) chartModelImpls.get(i);
                startTime = chartDayEntity.getStartTime();
                startTime = BigDecimalUtil
                        .add(startTime, chartDayEntity.getTime());
            }

            // A non-zero scale divides the plotted value, so 2500 with scale 1000 plots as 2.5.
            // The attached ChartBarDataEntity keeps the unconverted, unscaled getYValue together
            // with the scale.
            if (leftScale != 0.0f) {
                float betweenValue = BigDecimalUtil.divide(yValue, leftScale, 2);
                entity = new ChartBarDataEntity(chartModelImpls.get(i).getXValue(), startTime,
                        chartModelImpls.get(i).getYValue(), leftScale, unitKey, unit,
                        chartLegendModel == null ? "" : chartLegendModel.getText(), chartModelImpls.get(i).isValid(), chartModelImpls.get(i).getYOriginalValue());

                Entry entry = new Entry(betweenValue, chartModelImpls.get(i).getXIndex(), entity);

                values.add(entry);
            } else {
                entity = new ChartBarDataEntity(chartModelImpls.get(i).getXValue(), startTime,
                        chartModelImpls.get(i).getYValue(), leftScale, unitKey, unit,
                        chartLegendModel == null ? "" : chartLegendModel.getText(), chartModelImpls.get(i).isValid(), chartModelImpls.get(i).getYOriginalValue());

                // With a zero scale the converted value is plotted as it is.
                Entry entry = new Entry(yValue, chartModelImpls.get(i).getXIndex(), entity);
                values.add(entry);
            }
        }

        XFixedLineDataSet lineDataSet = createLineDataSet(values, dataSetLabel, yAxisDependency);
        // Overrides the base builder's defaults with the resolved color ids.
        lineDataSet.setColor(mContext.getResources().getColor(lineDataColor));

        lineDataSet.setDrawFilled(isFill);
        lineDataSet.setFillColor(mContext.getResources().getColor(fillColor));
        Drawable drawable = null;
        // Only ids above 0 are loaded, so the -1 default leaves the plain fill color in effect.
        if (fillDrawableRes > 0) {
            drawable = mContext.getResources().getDrawable(fillDrawableRes);
        }
        if (drawable != null) {
            lineDataSet.setFillDrawable(drawable);
        }

        // One switch controls both the circles and their holes.
        lineDataSet.setDrawCircleHole(isCircle);
        lineDataSet.setCircleColor(mContext.getResources().getColor(circleColor));
        lineDataSet.setDrawCircles(isCircle);

        lineDataSet.setCircleRadius(circleRadius); //点半径
        lineDataSet.setCircleHoleRadius(circleHoleRadius);//点内部圆半径
        return lineDataSet;
    }

    /**
     * Builds one single-value bar set. Scale division, the unit key 7 conversion and the legend
     * fallback mirror the line overload, and barColorRes is used when there is no legend entity.
     * The attached entity keeps the raw yValue, while the bar shows the converted displayValue. A
     * point with x index -1 is kept and placed at its list position i.
     */
    private BarDataSet createBarDataSet(List<? extends ChartModelImpl> chartModelImpls,
                                        ChartLegendEntity chartLegendModel, float leftScale, int size,
                                        YAxis.AxisDependency yAxisDependency) {
        List<BarEntry> values = new ArrayList<>();

        int barDataColor = barColorRes;
        int unitKey = leftUnitKey;
        if (chartLegendModel != null) {
            unitKey = chartLegendModel.getUnitKey();
            barDataColor = chartLegendModel.getColorRes();
        }

        for (int i = 0; i < chartModelImpls.size(); i++) {
            float yValue = chartModelImpls.get(i).getYValue();
            float displayValue = yValue;
            if (unitKey == 7) {
                int tempUnit = SharedPrefUtil.getInt(MyApplication.getAppContext(), SharedPreKey.TEMP_UNIT, 1);
                if (tempUnit == 2) {
                    displayValue = TempChangeUtil.degreeCtoF(yValue);
                }
            }

            // Same series-wide unit label as the line overload, recomputed for each point.
            String unit = UnitUtil.parseUnitFromUnitKey(ChartUtil.getMaxValue(chartModelImpls), unitKey, mContext);

            // The four branches differ only in whether the value is divided by the scale and
            // whether i or the model's x index is used. Example: point 3 with x index -1 and scale
            // 10 turns 250 into a bar of 25 at x 3.
            if (leftScale != 0.0f) {
                float betweenValue = BigDecimalUtil.divide(displayValue, leftScale, 2);
                if (chartModelImpls.get(i).getXIndex() == -1) {
                    ChartBarDataEntity entity = new ChartBarDataEntity(
                            chartModelImpls.get(i).getXValue(), yValue, leftScale, unitKey, unit,
                            chartLegendModel == null ? "" : chartLegendModel.getText(),
                            chartModelImpls.get(i).isValid(), chartModelImpls.get(i).getYOriginalValue());
                    BarEntry entry = new BarEntry(betweenValue, i, entity);
                    values.add(entry);
                } else {
                    ChartBarDataEntity entity = new ChartBarDataEntity(
                            chartModelImpls.get(i).getXValue(), yValue, leftScale, unitKey, unit,
                            chartLegendModel == null ? "" : chartLegendModel.getText(),
                            chartModelImpls.get(i).isValid(), chartModelImpls.get(i).getYOriginalValue());
                    values.add(new BarEntry(betweenValue, chartModelImpls.get(i).getXIndex(), entity));
                }
            } else {
                if (chartModelImpls.get(i).getXIndex() == -1) {
                    ChartBarDataEntity entity = new ChartBarDataEntity(
                            chartModelImpls.get(i).getXValue(), yValue, leftScale, unitKey, unit,
                            chartLegendModel == null ? "" : chartLegendModel.getText(),
                            chartModelImpls.get(i).isValid(), chartModelImpls.get(i).getYOriginalValue());
                    BarEntry entry = new BarEntry(displayValue, i, entity);
                    values.add(entry);
                } else {
                    ChartBarDataEntity entity = new ChartBarDataEntity(
                            chartModelImpls.get(i).getXValue(), yValue, leftScale, unitKey, unit,
                            chartLegendModel == null ? "" : chartLegendModel.getText(),
                            chartModelImpls.get(i).isValid(), chartModelImpls.get(i).getYOriginalValue());
                    values.add(new BarEntry(displayValue, chartModelImpls.get(i).getXIndex(), entity));
                }
            }
        }
        // The legend entity's color, or barColorRes without one, replaces the default bar color.
        BarDataSet barDataSet = createBarDataSet(values, size, yAxisDependency);
        barDataSet.setColor(mContext.getResources().getColor(barDataColor));
        return barDataSet;
    }

    /**
     * Builds one stacked bar set. Each model point carries an array of layer values, and layer j
     * is named and colored by legend entity j. A null entity or an empty point list yields an
     * empty set with default styling.
     */
    private BarDataSet createBarDataSet(ChartPageDataEntity.ChartDataEntity chartDataEntity, float leftScale, int size,
                                        YAxis.AxisDependency yAxisDependency) {
        List<BarEntry> values = new ArrayList<>();

        List<ChartLegendEntity> chartLegendEntities = null;
        int barDataColor = barColorRes;
        if (chartDataEntity != null) {
            List<? extends ChartModelImpl> chartModelImpls = chartDataEntity.getChartPointerDatas();
            chartLegendEntities = chartDataEntity.getLegendEntities();
            int unitKey = chartDataEntity.getUnitKey();
            if (chartModelImpls != null && !chartModelImpls.isEmpty()) {
                for (int i = 0; i < chartModelImpls.size(); i++) {
                    // Conversion, scaling and layer reduction all write into the array returned by
                    // getYValues.
                    float[] yValue = chartModelImpls.get(i).getYValues();
                    String[] strings = null;
                    if (yValue != null && yValue.length > 0) {
                        // Conversion runs before scaling, so degreeCtoF receives unscaled values.
                        if (unitKey == 7) {
                            int tempUnit = SharedPrefUtil.getInt(MyApplication.getAppContext(), SharedPreKey.TEMP_UNIT, 1);
                            if (tempUnit == 2) {
                                for (int j = 0; j < yValue.length; j++) {
                                    yValue[j] = TempChangeUtil.degreeCtoF(yValue[j]);
                                }
                            }
                        }
                        // One label per layer, taken from the legend entity at the same index.
                        // Missing, null or null-text entries become empty strings.
                        strings = new String[yValue.length];
                        for (int j = 0; j < yValue.length; j++) {
                            // Example: with scale 1000, layer values 1500 and 3200 become 1.5 and
                            // 3.2.
                            if (leftScale != 0.0f) {
                                yValue[j] = BigDecimalUtil.divide(yValue[j], leftScale, 2);
                            }
                            String label = "";
                            if (chartLegendEntities != null && chartLegendEntities.size() > j && chartLegendEntities.get(j) != null) {
                                label = chartLegendEntities.get(j).getText();
                            }
                            strings[j] = label == null ? "" : label;
                        }
                    }
                    // 堆叠时每层只保留超出前面各层累计值的部分
                    if (yValue != null && yValue.length > 1) {
                        // beforeLayerNum tracks the running top of the stack. Example: [3, 5, 2]
                        // becomes [3, 2, 0]: 5 exceeds 3 and keeps 2, making the top 5, then 2
                        // lies below 5 and drops to 0. Negatives mirror this, so [-3, -5] becomes
                        // [-3, -2]. A layer whose sign differs from the running top is kept whole
                        // and still added to it.
                        float beforeLayerNum = yValue[0];
                        for (int k = 1; k < yValue.length; k++) {
                            if (beforeLayerNum > 0 && yValue[k] > 0) {
                                if (yValue[k] > beforeLayerNum) {
                                    yValue[k] -= beforeLayerNum;
                                } else {
                                    yValue[k] = 0.0f;
                                }
                            } else if (beforeLayerNum < 0 && yValue[k] < 0) {
                                if (yValue[k] < beforeLayerNum) {
                                    yValue[k] -= beforeLayerNum;
                                } else {
                                    yValue[k] = 0.0f;
                                }
                            }
                            beforeLayerNum += yValue[k];
                        }
                    }

                    // Unit label from the series maximum, as in the other builders.
                    String unit = UnitUtil.parseUnitFromUnitKey(ChartUtil.getMaxValue(chartModelImpls), unitKey, mContext);
                    // As in the single-value overload, an x index of -1 falls back to the point's
                    // list position.
                    if (chartModelImpls.get(i).getXIndex() == -1) {
                        // The entity receives the converted, scaled and reduced layer values,
                        // together with getYOriginalValues.
                        ChartBarDataEntity entity = new ChartBarDataEntity(
                                chartModelImpls.get(i).getXValue(), yValue, leftScale, unitKey, unit, strings,
                                chartModelImpls.get(i).isValids(), chartModelImpls.get(i).getYOriginalValues());
                        BarEntry entry = new BarEntry(yValue, i, entity);
                        values.add(entry);
                    } else {
                        ChartBarDataEntity entity = new ChartBarDataEntity(
                                chartModelImpls.get(i).getXValue(), yValue, leftScale, unitKey, unit, strings,
                                chartModelImpls.get(i).isValids(), chartModelImpls.get(i).getYOriginalValues());
                        values.add(new BarEntry(yValue, chartModelImpls.get(i).getXIndex(), entity));
                    }
                }
            }
        }

        BarDataSet barDataSet = createBarDataSet(values, size, yAxisDependency);
        // Without legend entities the set keeps the default color from the base builder.
        if (chartLegendEntities != null && !chartLegendEntities.isEmpty()) {
            int[] colors = new int[chartLegendEntities.size()];
            // One color per legend entity. A null entity takes barColorRes, and an id of -1,
            // including the barColorRes default, becomes title_bg_color. Example: barColorRes -1
            // with legend [null, X] gives [title_bg_color, X].
            for (int i = 0; i < chartLegendEntities.size(); i++) {
                // 未配置颜色时使用默认颜色
                int colorRes = chartLegendEntities.get(i) != null ?
                        chartLegendEntities.get(i).getColorRes() : barDataColor;
                if (colorRes == -1) {
                    colorRes = com.draradex.configlib.R.color.title_bg_color;
                }
                colors[i] = mContext.getResources().getColor(colorRes);
            }
            barDataSet.setColors(colors);
        }

        return barDataSet;
    }

    /**
     * Sets the x axis maximum directly, as updatePageDatas does with the label count; the next
     * updatePageDatas replaces it.
     */
    public void setXAxisMax(int size) {
        mXAxis.setAxisMaxValue(size);
    }


}
