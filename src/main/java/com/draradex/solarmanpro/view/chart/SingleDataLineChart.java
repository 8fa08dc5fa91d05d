/*
 * A line chart view set up once in its constructor for static display, with touch, drag and zoom
 * off, no legend and only the left Y axis shown, that plots one or two series of ChartModelImpl
 * values. Callers set style fields directly or through a ChartLegendEntity, then call an
 * updateDatas overload. Every overload ends in the seven-argument version, which clears the chart,
 * builds X labels, turns each model into an Entry through the private createLineDataSet, and sizes
 * each Y axis from that series' own maximum and minimum. The first series sits on the left axis;
 * an optional second series sits on the right axis, which is enabled only then. Temperatures can
 * be converted to Fahrenheit from a stored preference, and values can be divided by a per-series
 * factor before they are plotted.
 */
package com.draradex.solarmanpro.view.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.XFixedLineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XEntry;
import com.github.mikephil.charting.components.YAxis;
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

public class SingleDataLineChart extends XFixedLineChart {
    /**
     * Gets the entry found by a single tap; while it is null, taps are resolved but nothing is
     * reported.
     */
    private ChartGuestListener chartGuestListener;
    /**
     * Picks the unit label through UnitUtil and, when it equals 7, turns on Fahrenheit conversion.
     * Legend entities overwrite it in updateDatas; after a two-series update with a second legend
     * it holds the second series' key.
     */
    private int unitKey;
    private int dateKey;
    /**
     * Unit label worked out from the first series' raw maximum in updateDatas; it stays null until
     * the first update with non-null data.
     */
    private String unitStr;
    /**
     * Fallback fill and circle switches, used when no legend entity is given.
     */
    private boolean enableFill = true;
    private boolean enableCircle = true;
    /**
     * Both radii go on every data set, whether or not circles are drawn.
     */
    private float circleRadius = 3F;
    private float circleHoleRadius = 1.5F;
    /**
     * Color resource IDs resolved with getColor when a data set is styled. A legend entity fills
     * all three with its one color.
     */
    private int dataLineColorRes;
    private int fillColorRes;
    private int circleColorRes;
    /**
     * A value of -1, or any value that is not positive, means no fill drawable. Only positive IDs
     * are loaded in createLineDataSet.
     */
    private int fillDrawableRes = -1;
    private boolean enableMutilLine = false;
    /**
     * Passed to the XFixedLineDataSet constructor, so it has to be set before updateDatas for new
     * data sets to use it.
     */
    private int xIndexCompareSkip;
    /**
     * Fallback top for an axis, used only when a series' maximum is not positive. While it stays
     * at or below 0, that axis is capped at 2 instead.
     */
    private float yMax = -1F;
    private boolean isShowWeather = false;
    private String singleTypeValue = "";
    private SparseArray<String> weatherArray;

    private String valueFormat = "#0.##";

    private Context mContext;

    /**
     * Only an XML-inflation constructor exists. mContext must be assigned before the three setup
     * calls, because each of them reads colors, strings or sizes through it.
     */
    public SingleDataLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = getContext();
        setChartBaseProperty();
        setBarLineChartBaseProperty();
        setBarLineChartAxisProperty();
    }

    public void setOnChartGuestListener(ChartGuestListener chartGuestListener) {
        this.chartGuestListener = chartGuestListener;
    }

    public String getUnitStr() {
        return unitStr;
    }

    public int getUnitKey() {
        return unitKey;
    }

    public void setUnitKey(int unitKey) {
        this.unitKey = unitKey;
    }

    public int getDateKey() {
        return dateKey;
    }

    public void setDateKey(int dateKey) {
        this.dateKey = dateKey;
    }

    public void setEnableMutilLine(boolean enableMutilLine) {
        this.enableMutilLine = enableMutilLine;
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

    public void setWeatherArray(SparseArray<String> weatherArray) {
        this.weatherArray = weatherArray;
    }

    public boolean isEnableFill() {
        return enableFill;
    }

    public boolean isEnableCircle() {
        return enableCircle;
    }

    public int getDataLineColorRes() {
        return dataLineColorRes;
    }

    public int getCircleColorRes() {
        return circleColorRes;
    }

    public void setCircleColorRes(int circleColorRes) {
        this.circleColorRes = circleColorRes;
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

    /**
     * Base chart setup: empty description, a custom no-data message, a single-data marker view, a
     * hidden legend, and a gesture listener in which only single taps do anything beyond logging.
     */
    private void setChartBaseProperty() {
        setDescription("");
        setExtraBottomOffset(10f);
        // The no-data text stays empty, so the description string set next is the message shown.
        setNoDataText("");
        setNoDataTextDescription(mContext.getString(R.string.chart_no_data));
        setNoDataTextColor(ContextCompat.getColor(mContext, R.color.chart_no_data_text_color));
        setTouchEnabled(false);
        setDragDecelerationEnabled(false);
        setDragDecelerationFrictionCoef(0.5f);
        setMarkerView(new ChartMarkerView(mContext, R.layout.single_data_chart_marker_layout, this));
        setDrawMarkerViews(true);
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
                // Turns the tap position into a highlight and reports it only when the chart has
                // data and that highlight resolves to a real entry. The entry's own X index is
                // passed along with it.
                Highlight highlight = getHighlightByTouchPoint(me.getX(), me.getY());
                if (highlight != null && mData != null && mData.getEntryForHighlight(highlight) != null) {
                    Entry e = mData.getEntryForHighlight(highlight);
                    if (chartGuestListener != null) {
                        chartGuestListener.onValueSelected(e, e.getXIndex(), highlight);
                    }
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
        // The legend is null-checked before it is turned off.
        Legend l = getLegend();
        if (l != null) {
            l.setEnabled(false);
        }
        // With per-tap highlighting on and full-bar highlighting off, a tap marks one entry, which
        // the marker view then shows.
        setHighlightFullBarEnabled(false);
        setHighlightPerTapEnabled(true);

    }

    /**
     * Turns off every drag, pinch, scale and double-tap zoom so the chart stays fixed. The draw
     * listener only logs.
     */
    private void setBarLineChartBaseProperty() {
        setDrawBorders(false);
        setDrawGridBackground(true);
        setGridBackgroundColor(Color.WHITE);
        setDragEnabled(false);
        setPinchZoom(false);
        setScaleEnabled(false);
        setScaleXEnabled(false);
        setScaleYEnabled(false);
        setAutoScaleMinMaxEnabled(false);
        setDoubleTapToZoomEnabled(false);
        setHighlightPerDragEnabled(false);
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
            public void onDrawFinished(DataSet<?> dataSet) {
                Logger.d(dataSet.getLabel());
            }
        });
    }

    /**
     * X labels go along the bottom, and the left Y axis starts at 0 with dashed grid lines. The
     * right axis stays off until a second series is plotted.
     */
    private void setBarLineChartAxisProperty() {
        XAxis xAxis = getXAxis();
        xAxis.setEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setSpaceBetweenLabels(1);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(ContextCompat.getColor(mContext, R.color.chart_x_label_text_color));
        xAxis.setTextSize(mContext.getResources().getInteger(R.integer.chart_x_axis_text_size));
        xAxis.setDrawGridLines(false);
        xAxis.setGridColor(ContextCompat.getColor(mContext, R.color.chart_x_grid_line_color));
        xAxis.setDrawAxisLine(true);
        xAxis.setAxisLineColor(ContextCompat.getColor(mContext, R.color.chart_x_axis_line_color));
        xAxis.setAxisLineWidth(1f);
        YAxis leftAxis = getAxisLeft();
        // Starting value only; updateDatas resets the minimum for each data set.
        leftAxis.setAxisMinValue(0f);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setValueFormatter(new MyYAxisValueFormatter("###,###,###,##0.##", RoundingMode.DOWN));
        leftAxis.setDrawLabels(true);
        leftAxis.setTextColor(ContextCompat.getColor(mContext, R.color.chart_y_label_text_color));
        leftAxis.setTextSize(mContext.getResources().getInteger(R.integer.chart_y_axis_text_size));
        leftAxis.setDrawAxisLine(false);
        leftAxis.setAxisLineWidth(1f);
        leftAxis.setAxisLineColor(ContextCompat.getColor(mContext, R.color.chart_y_axis_line_color));
        leftAxis.setDrawLimitLinesBehindData(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(ContextCompat.getColor(mContext, R.color.chart_y_grid_line_color));
        leftAxis.setGridLineWidth(1f);
        leftAxis.enableGridDashedLine(2f, 2f, 0f);
        YAxis rightAxis = getAxisRight();
        rightAxis.setEnabled(false);
    }

    /**
     * Turning it on repeats the left axis styling but leaves grid lines off, so only the left axis
     * grid is drawn when two series share the chart. Turning it off only hides the axis; its range
     * values stay as they were.
     */
    private void setBarLineChartRightAxis(boolean isEnabled) {
        if (isEnabled) {
            YAxis rightAxis = getAxisRight();
            rightAxis.setEnabled(true);
            rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            rightAxis.setValueFormatter(new MyYAxisValueFormatter("###,###,###,##0.##", RoundingMode.DOWN));
            rightAxis.setDrawLabels(true);
            rightAxis.setTextColor(ContextCompat.getColor(mContext, R.color.chart_y_label_text_color));
            rightAxis.setTextSize(mContext.getResources().getInteger(R.integer.chart_y_axis_text_size));
            rightAxis.setDrawAxisLine(false);
            rightAxis.setAxisLineWidth(1f);
            rightAxis.setAxisLineColor(ContextCompat.getColor(mContext, R.color.chart_y_axis_line_color));
            rightAxis.setDrawLimitLinesBehindData(false);
            rightAxis.setDrawGridLines(false);
            rightAxis.setGridColor(ContextCompat.getColor(mContext, R.color.chart_y_grid_line_color));
            rightAxis.setGridLineWidth(1f);
            rightAxis.enableGridDashedLine(2f, 2f, 0f);
        } else {
            YAxis rightAxis = getAxisRight();
            rightAxis.setEnabled(false);
        }
    }

    /**
     * Changes only the left axis; the right axis keeps the library's label count.
     */
    public void setYAxisLabelCount(int labelCount) {
        setYAxisLabelCount(labelCount, false);
    }

    /**
     * The force flag is handed unchanged to the library's setLabelCount.
     */
    public void setYAxisLabelCount(int labelCount, boolean force) {
        getAxisLeft().setLabelCount(labelCount, force);
    }

    /**
     * Turns value labels off for the whole container, so no numbers are drawn next to points.
     */
    private LineData createLineData() {
        LineData lineData = new LineData();
        lineData.setDrawValues(false);
        return lineData;
    }

    /**
     * Applies the base style to every series: a default color, highlighting by a vertical line
     * only, and circles and cubic curves off. A null axis side becomes LEFT. The data-building
     * overload then replaces the color, fill and circle settings.
     */
    private XFixedLineDataSet createLineDataSet(List<Entry> values, String label, YAxis.AxisDependency axisDependency) {
        XFixedLineDataSet set = new XFixedLineDataSet(values, label, xIndexCompareSkip);
        set.setColor(mContext.getResources().getColor(com.draradex.configlib.R.color.title_bg_color));
        set.setDrawValues(false);
        set.setHighlightEnabled(true);
        set.setAxisDependency(axisDependency == null ? YAxis.AxisDependency.LEFT : axisDependency);
        set.setVisible(true);
        set.setDrawVerticalHighlightIndicator(true);
        set.setDrawHorizontalHighlightIndicator(false);
        set.setHighlightLineWidth(1f);
        set.setHighLightColor(mContext.getResources().getColor(R.color.chart_marker_color));
        set.setDrawFilled(true);
        // Alpha is on the 0–255 scale, so 20 gives the fill about 8% opacity.
        set.setFillAlpha(20);
        set.setFillColor(mContext.getResources().getColor(com.draradex.configlib.R.color.title_bg_color));
        set.setLineWidth(1f);
        set.setCircleColor(mContext.getResources().getColor(com.draradex.configlib.R.color.title_bg_color));
        set.setCircleRadius(circleRadius);
        set.setCircleHoleRadius(circleHoleRadius);
        set.setDrawCircles(false);
        set.setDrawCircleHole(false);
        set.setCubicIntensity(0.05f);
        set.setDrawCubic(false);
        return set;
    }

    public void setEnableFill(boolean enableFill) {
        this.enableFill = enableFill;
    }

    public void setEnableCircle(boolean enableCircle) {
        this.enableCircle = enableCircle;
    }

    public void setDataLineColorRes(int dataLineColorRes) {
        this.dataLineColorRes = dataLineColorRes;
    }

    public void setFillColorRes(int fillColorRes) {
        this.fillColorRes = fillColorRes;
    }

    public int getFillColorRes() {
        return fillColorRes;
    }

    /**
     * Read only when a data set is created; data sets that already exist keep the old value.
     */
    public void setxIndexCompareSkip(int xIndexCompareSkip) {
        this.xIndexCompareSkip = xIndexCompareSkip;
    }

    public int getFillDrawableRes() {
        return fillDrawableRes;
    }

    /**
     * Used when no legend entity is given. A legend entity supplies its own drawable ID instead,
     * even if that ID is not positive.
     */
    public void setFillDrawableRes(int fillDrawableRes) {
        this.fillDrawableRes = fillDrawableRes;
    }

    /**
     * 更新折线数据
     */
    public void updateDatas(List<? extends ChartModelImpl> datas, List<XEntry> xEntries) {
        updateDatas(datas, xEntries, 0);
    }

    /**
     * 更新折线数据，数据按uniqueEnergy换算
     */
    public void updateDatas(List<? extends ChartModelImpl> datas, List<XEntry> xEntries, float uniqueEnergy) {
        updateDatas(datas, uniqueEnergy, null, null, 0, null, xEntries);
    }

    /**
     * 更新折线数据，数据按uniqueEnergy换算，设置初始折线样式res
     */
    public void updateDatas(List<? extends ChartModelImpl> datas, List<XEntry> xEntries, float uniqueEnergy, ChartLegendEntity legendEntity1) {
        updateDatas(datas, uniqueEnergy, legendEntity1, null, 0, null, xEntries);
    }

    /**
     * 更新折线数据，数据按uniqueEnergy换算，可设置两条折线 ，可设置初始折线样式res
     */
    public void updateDatas(List<? extends ChartModelImpl> datas, float uniqueEnergy, ChartLegendEntity legendEntity1,
                            List<? extends ChartModelImpl> datas2, float uniqueEnergy2, ChartLegendEntity legendEntity2, List<XEntry> xEntries) {
        // Clearing first removes the old data and weather entries even when datas is null. An
        // early return then leaves an empty chart that shows the no-data message.
        clear();
        if (datas == null) {
            return;
        }
        // Copying into the fields makes this legend the default for later calls and for the unit
        // label below. fillDrawableRes is not copied here.
        if (legendEntity1 != null) {
            unitKey = legendEntity1.getUnitKey();
            dataLineColorRes = legendEntity1.getColorRes();
            fillColorRes = legendEntity1.getColorRes();
            circleColorRes = legendEntity1.getColorRes();
            enableFill = legendEntity1.isEnableFill();
            enableCircle = legendEntity1.isEnableCircle();
        }
        // Uses the raw maximum, before any Fahrenheit conversion or division.
        unitStr = UnitUtil.parseUnitFromUnitKey(ChartUtil.getMaxValue(datas), unitKey, mContext);
        LineData lineData = createLineData();
        // Given xEntries, the caller's labels are used and the X maximum is left alone. Otherwise
        // each model gets a label at its list position, so 24 models give indexes 0–23 and an X
        // maximum of 24.
        if (xEntries != null) {
            lineData.setXVals(xEntries);
        } else {
            for (int i = 0; i < datas.size(); i++) {
                lineData.addXValue(new XEntry(datas.get(i).getXValue(), i));
            }
            setXAxisMax(datas.size());
        }
        lineData.addDataSet(createLineDataSet("", datas, legendEntity1, uniqueEnergy, YAxis.AxisDependency.LEFT));
        // The raw extremes are converted the same way as the entries, so the axis range matches
        // the plotted values.
        float maxY = ChartUtil.getMaxValue(datas);
        float minY = ChartUtil.getMinValue(datas);

        // unitKey 7 is temperature; temp unit 2 means Fahrenheit
        if (unitKey == 7) {
            int tempUnit = SharedPrefUtil.getInt(MyApplication.getAppContext(), SharedPreKey.TEMP_UNIT, 1);
            if (tempUnit == 2) {
                maxY = TempChangeUtil.degreeCtoF(maxY);
                minY = TempChangeUtil.degreeCtoF(minY);
            }
            // Setting the factor to 0 here changes only the axis range computed below; the entries
            // were already built with the caller's factor.
            uniqueEnergy = 0;
        }
        // Divides to 8 decimal places. For example, a maximum of 5000 with a factor of 1000 gives
        // 5.
        if (uniqueEnergy != 0) {
            maxY = BigDecimalUtil.divide(maxY, uniqueEnergy, 8);
            minY = BigDecimalUtil.divide(minY, uniqueEnergy, 8);
        }
        // Adds headroom: a maximum of 30 becomes an axis top of about 40, so the peak sits near
        // three quarters of the height. A maximum of 0 or less falls back to yMax × 1.3333, or to
        // 2 when yMax is not positive.
        if (maxY > 0) {
            getAxisLeft().setAxisMaxValue(BigDecimalUtil.multiplyFloat(maxY, 1.3333F));
        } else {
            if (yMax <= 0) {
                getAxisLeft().setAxisMaxValue(2f);
            } else {
                getAxisLeft().setAxisMaxValue(BigDecimalUtil.multiplyFloat(yMax, 1.3333F));
            }
        }
        // A non-negative minimum pins the axis to 0. A negative one is stretched the same way, so
        // -6 becomes about -8.
        if (minY >= 0) {
            getAxisLeft().setAxisMinValue(0f);
        } else {
            getAxisLeft().setAxisMinValue(BigDecimalUtil.multiplyFloat(minY, 1.3333F));
        }
        // The second series goes through the same conversion, division and headroom steps for the
        // right axis. It reads unitKey after it may have been replaced by the second legend, and
        // without that legend it keeps the first series' key.
        if (datas2 != null) {
            lineData.addDataSet(createLineDataSet("", datas2, legendEntity2, uniqueEnergy2, YAxis.AxisDependency.RIGHT));
            setBarLineChartRightAxis(true);
            setEnableMutilLine(true);
            if (legendEntity2 != null) {
                unitKey = legendEntity2.getUnitKey();
            }
            maxY = ChartUtil.getMaxValue(datas2);
            minY = ChartUtil.getMinValue(datas2);
            if (unitKey == 7) {
                int tempUnit = SharedPrefUtil.getInt(MyApplication.getAppContext(), SharedPreKey.TEMP_UNIT, 1);
                if (tempUnit == 2) {
                    maxY = TempChangeUtil.degreeCtoF(maxY);
                    minY = TempChangeUtil.degreeCtoF(minY);
                }
                uniqueEnergy2 = 0;
            }
            if (uniqueEnergy2 != 0) {
                maxY = BigDecimalUtil.divide(maxY, uniqueEnergy2, 8);
                minY = BigDecimalUtil.divide(minY, uniqueEnergy2, 8);
            }
            if (maxY > 0) {
                getAxisRight().setAxisMaxValue(BigDecimalUtil.multiplyFloat(maxY, 1.3333F));
            } else {
                if (yMax <= 0) {
                    getAxisRight().setAxisMaxValue(2f);
                } else {
                    getAxisRight().setAxisMaxValue(BigDecimalUtil.multiplyFloat(yMax, 1.3333F));
                }
            }
            if (minY >= 0) {
                getAxisRight().setAxisMinValue(0f);
            } else {
                getAxisRight().setAxisMinValue(BigDecimalUtil.multiplyFloat(minY, 1.3333F));
            }
        } else {
            setBarLineChartRightAxis(false);
        }
        // setData must come before getYMin below, because that minimum is read from the installed
        // entries.
        setData(lineData);

        // This overrides both minimums set above, using the lowest value across all series. If it
        // is non-negative, both axes start at 0. Otherwise both use yMin × 5/4, so -8 becomes -10.
        // The right axis is set even when it is hidden.
        if (lineData.getYMin() >= 0) {
            getAxisLeft().setAxisMinValue(0f);
            getAxisRight().setAxisMinValue(0f);
        } else {
            getAxisLeft().setAxisMinValue(lineData.getYMin() * 5.0f / 4);
            getAxisRight().setAxisMinValue(lineData.getYMin() * 5.0f / 4);
        }
        // Setting the visible range to the whole X axis fits every point on screen without
        // scrolling. notifyDataSetChanged then recalculates the chart with the new ranges.
        setVisibleXRangeMaximum(mXAxis.getAxisMaximum());
        notifyDataSetChanged();
    }

    /**
     * Builds one series. Local copies let a legend entity style only this series, including its
     * fill drawable, without touching the fields.
     */
    private XFixedLineDataSet createLineDataSet(String label, List<? extends ChartModelImpl> chartModels,
                                                ChartLegendEntity legendEntity1, float uniqueEnergy, YAxis.AxisDependency axisDependency) {
        List<Entry> entries = new ArrayList<>();

        int unitKey1 = unitKey;
        boolean enableFill1 = enableFill;
        boolean enableCircle1 = enableCircle;
        int dataLineColorRes1 = dataLineColorRes;
        int fillColorRes1 = fillColorRes;
        int circleColorRes1 = circleColorRes;
        int fillDrawableRes1 = fillDrawableRes;
        if (legendEntity1 != null) {
            unitKey1 = legendEntity1.getUnitKey();
            dataLineColorRes1 = legendEntity1.getColorRes();
            fillColorRes1 = legendEntity1.getColorRes();
            circleColorRes1 = legendEntity1.getColorRes();
            enableFill1 = legendEntity1.isEnableFill();
            enableCircle1 = legendEntity1.isEnableCircle();
            fillDrawableRes1 = legendEntity1.getFillDrawableRes();
        }
        // Each model is handled on its own. The temperature preference is read again for each
        // model, defaulting to 1 when unset.
        for (int i = 0; i < chartModels.size(); i++) {
            float value = chartModels.get(i).getYValue();
            if (unitKey1 == 7) {
                int tempUnit = SharedPrefUtil.getInt(MyApplication.getAppContext(), SharedPreKey.TEMP_UNIT, 1);
                if (tempUnit == 2) {
                    value = TempChangeUtil.degreeCtoF(value);
                }
            }
            // Models with X index -1 get no entry, which leaves a gap. Every other entry is placed
            // at the model's own X index, not at its list position.
            if (chartModels.get(i).getXIndex() != -1) {
                // Worked out from the whole series' maximum, so every entry in the series gets the
                // same label.
                String unitStr = UnitUtil.parseUnitFromUnitKey(ChartUtil.getMaxValue(chartModels), unitKey1, mContext);
                String text = "";
                // With a factor, the plotted value is the converted value divided to two decimals;
                // for example, 1234 divided by 1000 gives about 1.23. The attached
                // ChartBarDataEntity keeps the raw Y value, the factor, unit, legend text,
                // validity flag and original value.
                if (uniqueEnergy != 0) {
                    entries.add(new Entry(BigDecimalUtil.divide(value, uniqueEnergy, 2),
                            chartModels.get(i).getXIndex(),
                            new ChartBarDataEntity(chartModels.get(i).getXValue(), chartModels.get(i).getYValue(),
                                    uniqueEnergy, unitKey1, unitStr, legendEntity1 != null ? legendEntity1.getText() : text, chartModels.get(i).isValid(), chartModels.get(i).getYOriginalValue())));
                } else {
                    entries.add(new Entry(value, chartModels.get(i).getXIndex(), new ChartBarDataEntity(chartModels.get(i).getXValue(),
                            chartModels.get(i).getYValue(), uniqueEnergy, unitKey1, unitStr, legendEntity1 != null ? legendEntity1.getText() : "",
                            chartModels.get(i).isValid(), chartModels.get(i).getYOriginalValue())));
                }
            }
        }
        // The base style is applied first, and the legend-driven or field-driven choices below
        // then override it.
        XFixedLineDataSet set = createLineDataSet(entries, label, axisDependency);
        set.setColor(mContext.getResources().getColor(dataLineColorRes1));
        set.setDrawFilled(enableFill1);
        // The fill color is looked up only when fill is on, so an unset color ID is never resolved
        // for unfilled lines.
        if (enableFill1) {
            set.setFillColor(mContext.getResources().getColor(fillColorRes1));
        }
        Drawable drawable = null;
        // Only a positive ID is loaded. The drawable is set in addition to the fill color.
        if (fillDrawableRes1 > 0) {
            drawable = mContext.getResources().getDrawable(fillDrawableRes1);
        }
        if (drawable != null) {
            set.setFillDrawable(drawable);
        }
        // The circle color is looked up only when circles are shown. Both radii are still applied
        // either way.
        if (enableCircle1) {
            set.setCircleColor(mContext.getResources().getColor(circleColorRes1));
        }
        set.setDrawCircleHole(enableCircle1);
        set.setDrawCircles(enableCircle1);
        set.setCircleRadius(circleRadius);
        set.setCircleHoleRadius(circleHoleRadius);
        return set;
    }

    /**
     * Read only during the next updateDatas, as the fallback top for a series whose maximum is not
     * positive.
     */
    public void setYAxisMax(float yMax) {
        this.yMax = yMax;
    }

    /**
     * updateDatas also calls this when it gets no xEntries, so a value set earlier can be replaced
     * by the model count.
     */
    public void setXAxisMax(int xMax) {
        mXAxis.setAxisMaxValue(xMax);

    }

    public void setXAxisMin(int xMin) {
        mXAxis.setAxisMinValue(xMin);
    }

    public int getChartViewWidth() {
        return getWidth();
    }

    /**
     * Sets the same field defaults that a legend entity sets in updateDatas, without plotting
     * anything; the fill drawable ID is left as it was.
     */
    public void initLineChartRes(ChartLegendEntity legendEntity) {
        if (legendEntity != null) {
            unitKey = legendEntity.getUnitKey();
            dataLineColorRes = legendEntity.getColorRes();
            fillColorRes = legendEntity.getColorRes();
            circleColorRes = legendEntity.getColorRes();
            enableFill = legendEntity.isEnableFill();
            enableCircle = legendEntity.isEnableCircle();
        }
    }

    @Override
    public void clear() {
        super.clear();
        if (weatherArray != null) {
            weatherArray.clear();
        }
    }
}
