/*
 * Configures a charting-library BarChart once in the constructor and then fills it through the
 * updateDatas overloads. The setup turns off the legend, hides values on bars, draws rounded bars,
 * starts the left Y axis at zero and leaves the right axis off. Every overload ends in the
 * seven-argument updateDatas. That method clears the chart, turns ChartModelImpl lists into
 * BarEntry sets through the two private createBarDataSet methods, sizes each Y axis with 1.3333
 * headroom and hands the BarData to setData. The fields unitKey, barColorRes and unitStr are
 * shared between updateDatas and createBarDataSet and keep their values from the last call. Single
 * taps on a bar are forwarded to the ChartGuestListener given to setOnChartGuestListener.
 */
package com.draradex.solarmanpro.view.chart;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XEntry;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnDrawListener;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.bean.chart.ChartBarDataEntity;
import com.draradex.solarmanpro.bean.chart.ChartLegendEntity;
import com.draradex.solarmanpro.chart.ChartGuestListener;
import com.draradex.solarmanpro.chart.ChartModelImpl;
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
 * Description: 单类柱形图
 */

public class SingleDataBarChart extends BarChart {

    /**
     * Context used for every colour, dimension, integer and string lookup in the setup methods and
     * in createBarDataSet.
     */
    private Context mContext;
    /**
     * 柱子的颜色Res
     */
    private int barColorRes;
    /**
     * 单位的Key
     */
    private int unitKey;
    /**
     * 单位
     */
    private String unitStr;
    /**
     * 天气Array
     */
    private SparseArray<String> weatherArray;
    /**
     * 是否显示天气
     */
    private boolean isShowWeather = false;
    /**
     * 人为设置Y轴的最大值
     */
    private float yMax = -1;
    /**
     * 单类型值
     */
    private String singleTypeValue = "";
    /**
     * 数值转化格式
     */
    private String valueFormat = "#0.##";
    private int dateKey;
    /**
     * Receives single-tap selections from the gesture listener installed in setChartBaseProperty;
     * while it is null, taps are looked up but not reported.
     */
    private ChartGuestListener chartGuestListener;

    public void setOnChartGuestListener(ChartGuestListener chartGuestListener) {
        this.chartGuestListener = chartGuestListener;
    }
    /**
     * Holds the unit text worked out by the last updateDatas from the largest raw left-series
     * value and unitKey; it stays null until updateDatas runs with non-null data.
     */
    public String getUnitStr() {
        return unitStr;
    }

    public int getUnitKey() {
        return unitKey;
    }

    /**
     * updateDatas overwrites this whenever a legend entity is passed, so a value set here only
     * applies to calls made without one.
     */
    public void setUnitKey(int unitKey) {
        this.unitKey = unitKey;
    }

    public int getDateKey() {
        return dateKey;
    }

    public void setDateKey(int dateKey) {
        this.dateKey = dateKey;
    }

    public boolean isShowWeather() {
        return isShowWeather;
    }

    public void setShowWeather(boolean showWeather) {
        isShowWeather = showWeather;
    }

    public SparseArray<String> getWeatherArray() {
        return weatherArray;
    }

    /**
     * The array is kept by reference, and clear() empties it in place; since updateDatas starts by
     * calling clear(), set weather entries after each data update.
     */
    public void setWeatherArray(SparseArray<String> weatherArray) {
        this.weatherArray = weatherArray;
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

    public SingleDataBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        // mContext must be assigned before the setup methods below, because all of them resolve
        // resources through it.
        mContext = getContext();
        setChartBaseProperty();
        setBarLineChartBaseProperty();
        setBarChartProperty();
        setBarLineChartAxis();
    }


    /**
     * Base chart behaviour: no description or no-data headline, a no-data description from
     * resources, touch switched off, a marker view, a tap handler, an X animation and bar
     * highlight options.
     */
    private void setChartBaseProperty() {
        setDescription("");
        setExtraBottomOffset(10f);
        setNoDataText("");
        setNoDataTextDescription(mContext.getString(R.string.chart_no_data));
        setNoDataTextColor(ContextCompat.getColor(mContext, R.color.chart_no_data_text_color));
        setTouchEnabled(false);
        setDragDecelerationEnabled(false);
        setDragDecelerationFrictionCoef(0.5f);
        // Marker View is only supported for bar and line, scatter and candlestick
        // charts
        // 设置marker view
        ChartMarkerView mv = new ChartMarkerView(mContext, R.layout.single_data_chart_marker_layout, this);
        // The marker view is bound to this chart and to the single-data marker layout, and is
        // drawn for highlighted bars.
        setMarkerView(mv);
        setDrawMarkerViews(true);
        // 触摸
        setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {
            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {
            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
                // Maps the tap position to a highlight and resolves it against the current
                // BarData; nothing is reported when the tap misses a bar or there is no data.
                Highlight highlight = getHighlightByTouchPoint(me.getX(), me.getY());
                if (highlight != null && mData != null && ((BarData)mData).getEntryForHighlight(highlight) != null) {
                    Entry entry = ((BarData)mData).getEntryForHighlight(highlight);
                    if ( chartGuestListener != null) {
                        chartGuestListener.onValueSelected(entry, entry.getXIndex(), highlight);
                    }
                }
            }
            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
            }
        });
        // add animation 设置动画
        animateX(600);
        Legend legend = getLegend();
        if (legend != null) {
            // The legend is switched off; each entry instead carries its legend text inside its
            // ChartBarDataEntity.
            legend.setEnabled(false);
        }

        // Taps highlight single bars without a highlight line; the rounded-bar radius comes from a
        // dimension resource and is set again in setBarChartProperty.
        setHighlightFullBarEnabled(false);
        setHighlightPerTapEnabled(true);
        setDrawBarRectRoundEnabled(true);
        setMaxRoundRadius(mContext.getResources().getDimension(R.dimen.chart_bar_round_radius_size));
        setHighlightMultipleBarEnabled(true);
        setDrawHighlightLineEnabled(false);
    }

    /**
     * Locks the viewport: no drag, pinch or per-axis scaling, no auto min/max rescaling, and a
     * white grid background behind the bars.
     */
    private void setBarLineChartBaseProperty() {
        setDrawBorders(false);
        setDragEnabled(false);
        setDrawGridBackground(true);
        setGridBackgroundColor(Color.WHITE);
        // scaling can now only be done on x- and y-axis separately
        setPinchZoom(false);
        setScaleEnabled(false);
        setScaleXEnabled(false);
        setScaleYEnabled(false);
        setAutoScaleMinMaxEnabled(false);
        setDoubleTapToZoomEnabled(true);
        setHighlightPerDragEnabled(true);

        // The draw listener only logs added or moved entries and finished data sets through
        // Logger; it changes no chart state.
        setOnDrawListener(new OnDrawListener() {
            @Override
            public void onEntryAdded(Entry e) {
                Logger.d(e.toString());
            }

            @Override
            public void onEntryMoved(Entry e) {
                Logger.d(e.toString());
            }

            @Override
            public void onDrawFinished(DataSet<?>  dataSet) {
                Logger.d(dataSet.getLabel());
            }
        });
    }

    /**
     * Bar look: no shadow and no highlight arrow; value drawing is also turned off per data set in
     * createBarData and createBarDataSet.
     */
    private void setBarChartProperty() {
        setDrawBarShadow(false);
        setDrawHighlightArrow(false);
        setDrawValueAboveBar(false);
        setDrawBarRectRoundEnabled(true);
        setMaxRoundRadius(mContext.getResources().getDimension(R.dimen.chart_bar_round_radius_size));
        setHighlightMultipleBarEnabled(true);
        setDrawHighlightLineEnabled(false);
    }

    /**
     * Puts X labels at the bottom with none skipped and no vertical grid lines. The left Y axis
     * starts at zero with dashed horizontal grid lines. The right axis stays disabled until
     * updateDatas receives a second series.
     */
    private void setBarLineChartAxis() {
        XAxis xAxis = getXAxis();
        xAxis.setEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setSpaceBetweenLabels(5);
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setLabelsToSkip(0);
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(ContextCompat.getColor(mContext, R.color.chart_x_label_text_color));
        xAxis.setTextSize(mContext.getResources().getInteger(R.integer.chart_x_axis_text_size));
        xAxis.setDrawGridLines(false);
        xAxis.setGridColor(ContextCompat.getColor(mContext, R.color.chart_x_grid_line_color));
        xAxis.setDrawAxisLine(true);
        xAxis.setAxisLineColor(ContextCompat.getColor(mContext, R.color.chart_x_axis_line_color));
        xAxis.setAxisLineWidth(1f);

        YAxis yleft = getAxisLeft();
        yleft.setAxisMinValue(0f);
        yleft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // Labels use grouping and up to two decimals, with RoundingMode.DOWN passed to
        // MyYAxisValueFormatter.
        yleft.setValueFormatter(new MyYAxisValueFormatter("###,###,###,##0.##", RoundingMode.DOWN));
        yleft.setDrawLabels(true);
        yleft.setTextColor(ContextCompat.getColor(mContext, R.color.chart_y_label_text_color));
        yleft.setTextSize(mContext.getResources().getInteger(R.integer.chart_y_axis_text_size));
        yleft.setDrawAxisLine(false);
        yleft.setAxisLineWidth(1f);
        yleft.setAxisLineColor(ContextCompat.getColor(mContext, R.color.chart_y_axis_line_color));
        yleft.setDrawLimitLinesBehindData(false);
        yleft.setDrawGridLines(true);
        yleft.setGridColor(ContextCompat.getColor(mContext, R.color.chart_y_grid_line_color));
        yleft.setGridLineWidth(1f);
        yleft.enableGridDashedLine(2f, 2f, 0f);
        getAxisRight().setEnabled(false);
    }

    /**
     * true turns the right axis on with the same label styling as the left, but without grid
     * lines, so only the left axis draws the dashed grid; false just disables it.
     */
    private void setBarLineChartRightAxis(boolean isEnable) {
        if (isEnable) {
            YAxis yRight = getAxisRight();
            yRight.setEnabled(true);
            yRight.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            yRight.setValueFormatter(new MyYAxisValueFormatter("###,###,###,##0.##", RoundingMode.DOWN));
            yRight.setDrawLabels(true);
            yRight.setTextColor(ContextCompat.getColor(mContext, R.color.chart_y_label_text_color));
            yRight.setTextSize(mContext.getResources().getInteger(R.integer.chart_y_axis_text_size));
            yRight.setDrawAxisLine(false);
            yRight.setAxisLineWidth(1f);
            yRight.setAxisLineColor(ContextCompat.getColor(mContext, R.color.chart_y_axis_line_color));
            yRight.setDrawLimitLinesBehindData(false);
            yRight.setDrawGridLines(false);
            yRight.setGridColor(ContextCompat.getColor(mContext, R.color.chart_y_grid_line_color));
            yRight.setGridLineWidth(1f);
            yRight.enableGridDashedLine(2f, 2f, 0f);
        } else {
            getAxisRight().setEnabled(false);
        }
    }
    /**
     * 设置Y轴坐标个数
     *
     * @param yAxisNum
     */
    public void setYAxisLabelCount(int yAxisNum) {
        // Uses a non-forced label count.
        setYAxisLabelCount(yAxisNum, false);
    }

    /**
     * 设置Y轴坐标个数
     *
     * @param yAxisNum
     * @param isForce  是否强制
     */
    public void setYAxisLabelCount(int yAxisNum, boolean isForce) {
        // Only the left axis is changed; the right axis keeps its own label count.
        YAxis yAxis = getAxisLeft();
        yAxis.setLabelCount(yAxisNum, isForce);
    }

    /**
     * 创建一个BarData对象
     *
     * @return
     */
    private BarData createBarData(List<XEntry> xEntryList) {
        // Values are never drawn as text on the bars; highlighting stays on so that taps can
        // select a bar.
        BarData barData = new BarData(xEntryList);
        barData.setDrawValues(false);
        barData.setHighlightEnabled(true);
        return barData;
    }

    /**
     * 创建一个BarDataSet对象
     *
     * @param barList
     * @param xCount
     */
    private BarDataSet createBarDataSet(List<BarEntry> barList, int xCount, YAxis.AxisDependency axisDependency) {
        // The colour set here is a default that the calling createBarDataSet replaces with the
        // legend or field colour.
        BarDataSet barDataSet = new BarDataSet(barList, "");
        barDataSet.setColor(mContext.getResources().getColor(R.color.chart_production_color));
        barDataSet.setDrawValues(false);
        barDataSet.setHighlightEnabled(true);
        // A null dependency falls back to the left axis.
        if (axisDependency == null) {
            axisDependency = YAxis.AxisDependency.LEFT;
        }
        barDataSet.setAxisDependency(axisDependency);
        barDataSet.setLabel("label");
        barDataSet.setVisible(true);
        // Bar spacing comes from ChartUtil.getSpacePercent of the X count, which updateDatas
        // passes as the BarData's X value count.
        barDataSet.setBarSpacePercent(ChartUtil.getSpacePercent(xCount));
        barDataSet.setHighLightAlpha(mContext.getResources().getInteger(R.integer.chart_highLight_alpha_num));
        barDataSet.setHighLightColor(mContext.getResources().getColor(R.color.chart_marker_color));
        return barDataSet;
    }

    public void setBarColorRes(int barColorRes) {
        this.barColorRes = barColorRes;
    }

    public int getBarColorRes() {
        return barColorRes;
    }

    /**
     * 设置数据，默认最大值为2
     *
     * @param chartModels
     */
    public void updateDatas(List<? extends ChartModelImpl> chartModels, List<XEntry> xEntries) {
        // Passes a divisor of 0, which means bar heights and axis ranges are not divided.
        updateDatas(chartModels, xEntries, 0f);
    }

    /**
     * 设置数据，默认最大值为2
     *
     * @param chartModels
     * @param divisor     除数
     */
    public void updateDatas(List<? extends ChartModelImpl> chartModels, List<XEntry> xEntries, float divisor) {
        // No legend entity and no right series, so only the left axis carries data and the shared
        // unitKey and barColorRes are used as they stand.
        updateDatas(chartModels, divisor, null, null, 0f, null, xEntries);
    }

    /**
     * 设置数据，默认最大值为2
     *
     * @param chartModels
     * @param divisor     除数
     */
    public void updateDatas(List<? extends ChartModelImpl> chartModels, List<XEntry> xEntries, float divisor, ChartLegendEntity legendEntity) {
        // Same as above, except that the legend entity supplies the unit key, bar colour and
        // legend text.
        updateDatas(chartModels, divisor, legendEntity, null, 0f, null, xEntries);
    }

    /**
     * 设置数据，默认最大值为2
     *
     * @param chartModels
     * @param divisor           除数
     * @param leftLegendEntity  此数据对应的左侧的图例说明文字实体
     * @param rightChartModels
     * @param rightDivisor
     * @param rightLegendEntity
     */
    public void updateDatas(List<? extends ChartModelImpl> chartModels, float divisor, ChartLegendEntity leftLegendEntity,
                            List<? extends ChartModelImpl> rightChartModels, float rightDivisor,
                            ChartLegendEntity rightLegendEntity, List<XEntry> xEntryList) {
        // clear() also empties the weather array. The right axis is reset to disabled so that a
        // previous two-series call leaves no axis behind.
        clear();
        setBarLineChartRightAxis(false);
        // Null data leaves the chart cleared. An empty list carries on and produces a BarData
        // without bars.
        if (chartModels == null) {
            return;
        }
        // A legend entity overwrites the shared unitKey and barColorRes, and later calls without
        // an entity reuse those values.
        if (leftLegendEntity != null) {
            unitKey = leftLegendEntity.getUnitKey();
            barColorRes = leftLegendEntity.getColorRes();
        }
        // The unit is chosen from the largest raw left value, before any temperature conversion or
        // division.
        unitStr = UnitUtil.parseUnitFromUnitKey(ChartUtil.getMaxValue(chartModels), unitKey, mContext);
        List<XEntry> xEntries = new ArrayList<>();
        int size = chartModels.size();
        BarData barData;
        // Without an explicit X list, one label is made per model at index i. For example, 24
        // models give labels at indices 0 to 23 and an X axis max of 24. With a given list, the X
        // axis max is left unchanged.
        if (xEntryList == null) {
            for (int i = 0; i < size; i++) {
                xEntries.add(new XEntry(chartModels.get(i).getXValue(), i));
            }
            barData = createBarData(xEntries);
            setXAxisMax(xEntries.size());
        } else {
            barData = createBarData(xEntryList);
        }
        // The left bars are built with the divisor as passed; the unit key 7 rule below zeroes the
        // divisor only for the axis range.
        BarDataSet leftBarDataSet = createBarDataSet(chartModels, leftLegendEntity, divisor, barData.getXValCount(),
                YAxis.AxisDependency.LEFT);
        barData.addDataSet(leftBarDataSet);

        float leftYMax = ChartUtil.getMaxValue(chartModels);
        float leftYMin = ChartUtil.getMinValue(chartModels);
        // For unit key 7, both extremes pass through TempChangeUtil.degreeCtoF when the stored
        // TEMP_UNIT preference is 2 (default 1), and the range is not divided.
        if (unitKey == 7) {
            int tempUnit = SharedPrefUtil.getInt(MyApplication.getAppContext(), SharedPreKey.TEMP_UNIT, 1);
            if (tempUnit == 2) {
                leftYMax = TempChangeUtil.degreeCtoF(leftYMax);
                leftYMin = TempChangeUtil.degreeCtoF(leftYMin);
            }
            divisor = 0;
        }

        // The range is scaled like the bars, with 8 as the precision argument; for example, a max
        // of 1500 with divisor 1000 becomes 1.5.
        if (divisor != 0) {
            leftYMax = BigDecimalUtil.divide(leftYMax, divisor, 8);
            leftYMin = BigDecimalUtil.divide(leftYMin, divisor, 8);
        }
        // The axis top gets headroom: 1.5 × 1.3333 ≈ 2.0. When no value is positive, the yMax from
        // setYAxisMax is scaled the same way, and if that is unset too the top is 2.
        if (leftYMax > 0) {
            getAxisLeft().setAxisMaxValue(BigDecimalUtil.multiplyFloat(leftYMax, 1.3333f));
        } else {
            if (yMax > 0) {
                getAxisLeft().setAxisMaxValue(BigDecimalUtil.multiplyFloat(yMax, 1.3333f));
            } else {
                getAxisLeft().setAxisMaxValue(2);
            }
        }
        // A non-negative minimum pins the axis at zero; a negative minimum is stretched by the
        // same factor, so −3 becomes about −4.0.
        if (leftYMin >= 0) {
            getAxisLeft().setAxisMinValue(0);
        } else {
            getAxisLeft().setAxisMinValue(BigDecimalUtil.multiplyFloat(leftYMin, 1.3333f));
        }

        // The right series repeats the left steps against the right axis, sharing the X labels and
        // X count already in barData.
        if (rightChartModels != null) {
            BarDataSet rightBarDataSet = createBarDataSet(rightChartModels, rightLegendEntity, rightDivisor,
                    barData.getXValCount(), YAxis.AxisDependency.RIGHT);
            barData.addDataSet(rightBarDataSet);
            setBarLineChartRightAxis(true);
            // The right legend entity replaces unitKey and barColorRes, so after a two-series call
            // these fields describe the right series. Without it, the left unit key decides the
            // unit key 7 check below.
            if (rightLegendEntity != null) {
                unitKey = rightLegendEntity.getUnitKey();
                barColorRes = rightLegendEntity.getColorRes();
            }

            float rightYMax = ChartUtil.getMaxValue(rightChartModels);
            float rightYMin = ChartUtil.getMinValue(rightChartModels);
            if (unitKey == 7) {
                int tempUnit = SharedPrefUtil.getInt(MyApplication.getAppContext(), SharedPreKey.TEMP_UNIT, 1);
                if (tempUnit == 2) {
                    rightYMax = TempChangeUtil.degreeCtoF(rightYMax);
                    rightYMin = TempChangeUtil.degreeCtoF(rightYMin);
                }
                rightDivisor = 0;
            }
            if (rightDivisor != 0) {
                rightYMax = BigDecimalUtil.divide(rightYMax, rightDivisor, 8);
                rightYMin = BigDecimalUtil.divide(rightYMin, rightDivisor, 8);
            }
            if (rightYMax > 0) {
                getAxisRight().setAxisMaxValue(BigDecimalUtil.multiplyFloat(rightYMax, 1.3333f));
            } else {
                if (yMax > 0) {
                    getAxisRight().setAxisMaxValue(BigDecimalUtil.multiplyFloat(yMax, 1.3333f));
                } else {
                    getAxisRight().setAxisMaxValue(2);
                }
            }
            if (rightYMin >= 0) {
                getAxisRight().setAxisMinValue(0);
            } else {
                getAxisRight().setAxisMinValue(BigDecimalUtil.multiplyFloat(rightYMin, 1.3333f));
            }
        } else {
            setBarLineChartRightAxis(false);
        }

        // After setData, the visible X range is set to the whole axis so that every bar fits
        // without scrolling; the chart then recomputes and redraws.
        setData(barData);
        setVisibleXRangeMaximum(mXAxis.getAxisMaximum());
        notifyDataSetChanged();
        invalidate();
    }

    /**
     * 返回leftLegendEntity对应的BarDataSet，自定义时需要
     *
     * @param chartModels
     * @param leftLegendEntity
     * @param divisor          除数
     * @param xCount
     * @return
     */
    private BarDataSet createBarDataSet(List<? extends ChartModelImpl> chartModels, ChartLegendEntity leftLegendEntity,
                                        float divisor, int xCount, YAxis.AxisDependency axisDependency) {
        // The series' unit key and colour come from the legend entity when one is given, otherwise
        // from the shared fields; the fields themselves are not changed here.
        List<BarEntry> leftBarList = new ArrayList<>();
        int colorRes = barColorRes;
        int unit = unitKey;
        if (leftLegendEntity != null) {
            unit = leftLegendEntity.getUnitKey();
            colorRes = leftLegendEntity.getColorRes();
        }

        for (int i = 0; i < chartModels.size(); i++) {
            // yValue stays raw and is stored in the entry's ChartBarDataEntity; leftYValue is the
            // plotted value after any unit key 7 conversion.
            float yValue = chartModels.get(i).getYValue();
            float leftYValue = yValue;
            if (unit == 7) {
                int tempUnit = SharedPrefUtil.getInt(MyApplication.getAppContext(), SharedPreKey.TEMP_UNIT, 1);
                if (tempUnit == 2) {
                    leftYValue = TempChangeUtil.degreeCtoF(leftYValue);
                }
            }

            // The unit text is taken from the list's largest raw value, so every entry of the
            // series gets the same unit string.
            String unitString = UnitUtil.parseUnitFromUnitKey(ChartUtil.getMaxValue(chartModels), unit, mContext);
            // A non-zero divisor scales the bar height through BigDecimalUtil.divide with 2 as the
            // precision argument; for example, 1234 with divisor 1000 plots near 1.234 after that
            // call's rounding. The divisor itself is kept in the entity next to the raw value.
            if (divisor != 0) {
                float divide = BigDecimalUtil.divide(leftYValue, divisor, 2);

                // An X index of −1 places the bar at its list position i. Any other index places
                // it on that X slot, so models can share or skip slots.
                if (chartModels.get(i).getXIndex() == -1) {
                    leftBarList.add(new BarEntry(divide, i, new ChartBarDataEntity(
                            chartModels.get(i).getXValue(), yValue,
                            divisor, unit, unitString, leftLegendEntity == null ? "" : leftLegendEntity.getText(),
                            chartModels.get(i).isValid(), chartModels.get(i).getYOriginalValue())));
                } else {
                    leftBarList.add(new BarEntry(divide, chartModels.get(i).getXIndex(), new ChartBarDataEntity(
                            chartModels.get(i).getXValue(), yValue,
                            divisor, unit, unitString, leftLegendEntity == null ? "" : leftLegendEntity.getText(),
                            chartModels.get(i).isValid(), chartModels.get(i).getYOriginalValue())));
                }
            } else {
                if (chartModels.get(i).getXIndex() == -1) {
                    leftBarList.add(new BarEntry(leftYValue, i, new ChartBarDataEntity(
                            chartModels.get(i).getXValue(), yValue,
                            divisor, unit, unitString, leftLegendEntity == null ? "" : leftLegendEntity.getText(),
                            chartModels.get(i).isValid(), chartModels.get(i).getYOriginalValue())));
                } else {
                    leftBarList.add(new BarEntry(leftYValue, chartModels.get(i).getXIndex(), new ChartBarDataEntity(
                            chartModels.get(i).getXValue(), yValue,
                            divisor, unit, unitString, leftLegendEntity == null ? "" : leftLegendEntity.getText(),
                            chartModels.get(i).isValid(), chartModels.get(i).getYOriginalValue())));
                }
            }
        }

        // The base builder's default colour is replaced with colorRes, which is the legend colour
        // or barColorRes.
        BarDataSet leftBarDataSet = createBarDataSet(leftBarList, xCount, axisDependency);
        leftBarDataSet.setColor(mContext.getResources().getColor(colorRes));
        return leftBarDataSet;
    }

    /**
     * 设置X轴最大值
     *
     * @param max
     */
    public void setXAxisMax(int max) {
        // updateDatas calls this only when it builds the X labels itself, and reads the axis
        // maximum back to set the visible range.
        mXAxis.setAxisMaxValue(max);
    }

    public void setYAxisMax(float yMax) {
        // Fallback used by updateDatas only when a series has no positive value; it is multiplied
        // by 1.3333 like a data maximum. The initial −1 counts as unset.
        this.yMax = yMax;
    }

    public int getChartViewWidth() {
        return getWidth();
    }

    @Override
    public void clear() {
        // Besides the library's clear, the weather SparseArray is emptied in place, which also
        // empties the array the caller passed to setWeatherArray.
        super.clear();
        if (weatherArray != null) {
            weatherArray.clear();
        }
    }

}
