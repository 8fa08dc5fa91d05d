/*
 * A bar chart view on top of MPAndroidChart's BarChart that draws one or more series, placing each
 * on the left Y axis or on an optional right Y axis. The constructor applies fixed styling in four
 * steps. updatePageDatas is the main entry point: it clears the chart, copies unit keys, scales
 * and bounds from a ChartPageDataEntity, and builds one BarDataSet per series through the private
 * createBarDataSet overload. It then sets both axis ranges from the scaled bounds. Temperature
 * series (unit key 7) are converted to Fahrenheit when the stored preference asks for it, and
 * single taps are forwarded to a ChartGuestListener.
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
import com.draradex.solarmanpro.bean.chart.ChartPageDataEntity;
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
 * 多数据Bar-Chart，支持左右两个Y轴
 */

public class MultipleDataBarChart extends BarChart {
    /**
     * Fallback color resource, used by the list-based createBarDataSet only when a series has no
     * legend entity.
     */
    private int barColorRes;
    /**
     * Both keys start at 99 and are overwritten by every non-null updatePageDatas call. A series
     * whose unit key equals leftUnitKey goes on the left axis; any other key goes on the right
     * axis.
     */
    private int leftUnitKey = 99;
    private int rightUnitKey = 99;
    private Context mContext;
    /**
     * Divisors applied to bar values and to axis bounds; a value of 0 means no division.
     * updatePageDatas forces them to 0 for temperature axes.
     */
    private float leftScale = 1f;
    private float rightScale = 1f;
    /**
     * Axis bounds copied from the page data, with -1 as the initial value. A maximum of 0 or less
     * (including -1) makes the axis top 2, and a minimum of 0 or more pins the axis bottom at 0.
     */
    private float yLeftMax = -1f;
    private float yRightMax = -1f;
    private float yLeftMin = -1f;
    private float yRightMin = -1f;
    /**
     * The weather flag and array are only stored and returned in this class, except that clear()
     * empties the array.
     */
    private boolean isShowWeather = false;
    private SparseArray<String> weatherArray;
    /**
     * Like valueFormat below, this value is only held and returned by the accessors here.
     */
    private String singleTypeValue = "";//单一数据类型
    private String valueFormat = "#0.##";
    /**
     * Receives single-tap selections; when null, taps are resolved but dropped.
     */
    private ChartGuestListener chartGuestListener;

    /**
     * The order matters: mContext must be set before the four setup calls, because each reads
     * resources through it. setBarLineChartAxis ends by hiding the right axis until
     * updatePageDatas needs it.
     */
    public MultipleDataBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = getContext();
        setChartBaseProperty();
        setBarLineChartBaseProperty();
        setBarChartProperty();
        setBarLineChartAxis();
    }


    //设置图表点击事件监听
    public void setOnChartGuestListener(ChartGuestListener chartListener) {
        chartGuestListener = chartListener;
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
     * Bar-line-pie chart 共用属性
     */
    private void setChartBaseProperty() {
        //去描述
        setDescription("");
        setExtraBottomOffset(10f);
        //设置默认文字
        setNoDataText("");
        setNoDataTextDescription(mContext.getString(R.string.chart_no_data));
        setNoDataTextColor(ContextCompat.getColor(mContext, R.color.chart_no_data_text_color));
        // With touch disabled, the gesture listener registered below gets events only after touch
        // is turned back on.
        setTouchEnabled(false);
        setDragDecelerationEnabled(false);
        setDragDecelerationFrictionCoef(0.5f);
        //标记视图
        setMarkerView(new ChartMarkerNewView(mContext, R.layout.multiple_data_chart_marker_layout, MultipleDataBarChart.this));
        setDrawMarkerViews(true);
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

            // Maps the tap position to a highlight, then to an entry. It returns quietly when
            // there is no highlight, no data, or no entry under that highlight, so the listener
            // only ever sees a non-null entry.
            @Override
            public void onChartSingleTapped(MotionEvent me) {
                Highlight highlight = getHighlightByTouchPoint(me.getX(), me.getY());
                if (highlight == null) {
                    return;
                }
                if (mData == null || mData.getEntryForHighlight(highlight) == null) {
                    return;
                }
                Entry entry = mData.getEntryForHighlight(highlight);
                if (chartGuestListener != null) {
                    // The entry's own x index is passed with the highlight, so the listener does
                    // not need to query the chart again.
                    chartGuestListener.onValueSelected(entry, entry.getXIndex(), highlight);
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
        // Animates bars along the X direction over 600 milliseconds each time the chart is built.
        animateX(600);
        Legend legend = getLegend();
        if (legend != null) {
            legend.setEnabled(false);
        }

        //详细设置
        setHighlightFullBarEnabled(false);
        setHighlightPerTapEnabled(true);
        //开启圆角背景
        setDrawBarRectRoundEnabled(true);
        setMaxRoundRadius(mContext.getResources().getDimension(R.dimen.chart_bar_round_radius_size));//圆角背景矩形 的圆角半径。
        setHighlightMultipleBarEnabled(true);
        setDrawHighlightLineEnabled(false);
    }


    /**
     * Bar-Line-Chart共用属性
     */
    private void setBarLineChartBaseProperty() {
        //设置是否在图表四周绘制Border
        setDrawBorders(false);
        //设置是否可以拖动
        setDragEnabled(false);
        setDrawGridBackground(true);
        setGridBackgroundColor(Color.WHITE);

        //设置X轴、Y轴或两者同时缩放.
        setPinchZoom(false);
        setScaleEnabled(false);
        setScaleXEnabled(false);
        setScaleYEnabled(false);
        setAutoScaleMinMaxEnabled(false);

        //双击放大
        setDoubleTapToZoomEnabled(true);
        setHighlightPerDragEnabled(true);
        // The draw callbacks only write log lines; they do not change any chart state.
        setOnDrawListener(new OnDrawListener() {
            @Override
            public void onEntryMoved(Entry e) {
                Logger.d(e.toString());
            }

            @Override
            public void onEntryAdded(Entry entry) {
                Logger.d(entry.toString());
            }

            @Override
            public void onDrawFinished(DataSet<?> dataSet) {
                Logger.d(dataSet.getLabel());
            }
        });
    }

    /**
     * Bar-Chart属性
     */
    private void setBarChartProperty() {
        // Runs after setChartBaseProperty and re-applies its rounded-corner and highlight options.
        setDrawBarShadow(false);
        setDrawHighlightArrow(false);
        setDrawValueAboveBar(false);
        setDrawBarRectRoundEnabled(true);
        setMaxRoundRadius(mContext.getResources().getDimension(R.dimen.chart_bar_round_radius_size));//圆角背景矩形 的圆角半径。
        setHighlightMultipleBarEnabled(true);
        setDrawHighlightLineEnabled(false);
    }

    /**
     * 设置X轴和Y轴两个轴的样式和数据
     */
    private void setBarLineChartAxis() {
        /********************************* 下面的X轴 **************************/
        XAxis xAxis = getXAxis();
        //设置X标签的是否可以绘制
        xAxis.setEnabled(true);
        //设置标签显示位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Labels are drawn at every x position, since none are skipped.
        xAxis.setSpaceBetweenLabels(5);
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setLabelsToSkip(0);
        xAxis.setDrawLabels(true);
        //设置X轴刻度文字的颜色
        xAxis.setTextColor(ContextCompat.getColor(mContext, R.color.chart_x_label_text_color));
        //设置X轴刻度文字的大小
        xAxis.setTextSize(mContext.getResources().getInteger(R.integer.chart_x_axis_text_size));
        //设置X轴刻度虚线的是否绘制及颜色
        xAxis.setDrawGridLines(false);
        xAxis.setGridColor(ContextCompat.getColor(mContext, R.color.chart_x_grid_line_color));
        //设置X轴的线是否绘制
        xAxis.setDrawAxisLine(true);
        xAxis.setAxisLineColor(ContextCompat.getColor(mContext, R.color.chart_x_axis_line_color));
        xAxis.setAxisLineWidth(1f);
        /********************************* 左侧Y轴 **************************/
        YAxis axisLeft = getAxisLeft();
        //设置Y轴起始值
        axisLeft.setAxisMinValue(0f);

        //设置标签显示位置
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // The pattern groups thousands and keeps at most two decimals, rounding down: 1234.567
        // shows as "1,234.56".
        axisLeft.setValueFormatter(new MyYAxisValueFormatter("###,###,###,##0.##", RoundingMode.DOWN));

        //设置Y标签的是否可以绘制
        axisLeft.setDrawLabels(true);
        //设置Y轴刻度文字的颜色
        axisLeft.setTextColor(ContextCompat.getColor(mContext, R.color.chart_y_label_text_color));
        //设置Y轴刻度文字的大小
        axisLeft.setTextSize(mContext.getResources().getInteger(R.integer.chart_y_axis_text_size));

        //设置Y轴的线是否绘制
        axisLeft.setDrawAxisLine(false);
        //设置Y轴轴线宽度
        axisLeft.setAxisLineWidth(1f);
        //设置Y轴轴线颜色
        axisLeft.setAxisLineColor(ContextCompat.getColor(mContext, R.color.chart_y_axis_line_color));
        //设置限制线是否绘制在数据之后
        axisLeft.setDrawLimitLinesBehindData(false);

        //设置Y轴刻度虚线的是否绘制
        axisLeft.setDrawGridLines(true);
        //设置Y轴刻度虚线的颜色
        axisLeft.setGridColor(ContextCompat.getColor(mContext, R.color.chart_y_grid_line_color));
        //设置Y轴刻度虚线的宽度
        axisLeft.setGridLineWidth(1f);

        //设置Y轴绘制虚线
        axisLeft.enableGridDashedLine(2f, 2f, 0f);
        /********************************* 右侧Y轴 **************************/
        getAxisRight().setEnabled(false);
    }

    /**
     * Called with false at the start of every updatePageDatas, then with true for each right-axis
     * series, so the right axis shows only when a series needs it. Its grid lines stay off, so
     * only the left axis draws the dashed grid.
     */
    private void setBarLineChartRightAxis(boolean isShow) {
        if (isShow) {
            /********************************* 右侧Y轴 **************************/
            YAxis axisRight = getAxisRight();
            axisRight.setEnabled(true);
            //设置标签显示位置
            axisRight.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            axisRight.setValueFormatter(new MyYAxisValueFormatter("###,###,###,##0.##", RoundingMode.DOWN));

            axisRight.setDrawLabels(true);
            //设置Y轴刻度文字的颜色
            axisRight.setTextColor(ContextCompat.getColor(mContext, R.color.chart_y_label_text_color));
            //设置Y轴刻度文字的大小
            axisRight.setTextSize(mContext.getResources().getInteger(R.integer.chart_y_axis_text_size));

            //设置Y轴的线是否绘制
            axisRight.setDrawAxisLine(false);
            //设置Y轴轴线宽度
            axisRight.setAxisLineWidth(1f);
            //设置Y轴轴线颜色
            axisRight.setAxisLineColor(ContextCompat.getColor(mContext, R.color.chart_y_axis_line_color));
            //设置限制线是否绘制在数据之后
            axisRight.setDrawLimitLinesBehindData(false);

            //设置Y轴刻度虚线的是否绘制
            axisRight.setDrawGridLines(false);
            //设置Y轴刻度虚线的颜色
            axisRight.setGridColor(ContextCompat.getColor(mContext, R.color.chart_y_grid_line_color));
            //设置Y轴刻度虚线的宽度
            axisRight.setGridLineWidth(1f);
        } else {
            /********************************* 右侧Y轴 **************************/
            getAxisRight().setEnabled(false);
        }
    }

    /**
     * Applies the count to both axes without forcing it, so the library may adjust the count to
     * fit the range.
     */
    public void setYAxisLabelCount(int count) {
        setYAxisLabelCount(count, false);
    }

    /**
     * 设置Y轴标签个数及是否强制个数
     */
    public void setYAxisLabelCount(int count, boolean force) {
        // Setting both axes keeps the left and right labels on the same number of steps.
        getAxisLeft().setLabelCount(count, force);
        getAxisRight().setLabelCount(count, force);
    }

    /**
     * Value text on bars is turned off for the whole data object; values appear only through the
     * marker.
     */
    private BarData createBarData(List<XEntry> xVals) {
        BarData barData = new BarData(xVals);
        barData.setDrawValues(false);
        barData.setHighlightEnabled(true);
        return barData;
    }

    /**
     * The production color set here is a default that the list-based overload always replaces. A
     * null dependency falls back to the left axis. Bar spacing comes from
     * ChartUtil.getSpacePercent using the x-value count.
     */
    private BarDataSet createBarDataSet(List<BarEntry> yVals, int xTotalCount, YAxis.AxisDependency axisDependency) {
        BarDataSet barDataSet = new BarDataSet(yVals, "");
        barDataSet.setColor(mContext.getResources().getColor(R.color.chart_production_color));
        barDataSet.setDrawValues(false);
        barDataSet.setHighlightEnabled(true);

        barDataSet.setAxisDependency(axisDependency == null ? YAxis.AxisDependency.LEFT : axisDependency);
        barDataSet.setLabel("label");
        barDataSet.setVisible(true);
        barDataSet.setBarSpacePercent(ChartUtil.getSpacePercent(xTotalCount));
        //高亮
        barDataSet.setHighLightAlpha(mContext.getResources().getInteger(R.integer.chart_highLight_alpha_num));
        //将高亮突出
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
     * Also empties the weather array, so entries from a previous page are dropped along with the
     * old chart data.
     */
    @Override
    public void clear() {
        super.clear();
        if (weatherArray != null) {
            weatherArray.clear();
        }
    }

    /**
     * Rebuilds the whole chart from one page of data. With a null page or x list it returns after
     * clearing, which leaves an empty chart with the right axis hidden.
     */
    public void updatePageDatas(ChartPageDataEntity pageDatas, List<XEntry> xVals) {
        clear();
        setBarLineChartRightAxis(false);
        if (pageDatas == null || xVals == null) {
            return;
        }
        // All eight fields are replaced before any series is built, because the series builder and
        // the axis code below read them.
        leftUnitKey = pageDatas.getLeftUnitKey();
        rightUnitKey = pageDatas.getRightUnitKey();
        leftScale = pageDatas.getLeftScale();
        rightScale = pageDatas.getRightScale();
        yLeftMax = pageDatas.getLeftMax();
        yRightMax = pageDatas.getRightMax();
        yLeftMin = pageDatas.getLeftMin();
        yRightMin = pageDatas.getRightMin();

        BarData barData = createBarData(xVals);
        List<ChartPageDataEntity.ChartDataEntity> entitylist = pageDatas.getEntities();
        // Series that are null or have no legend entity are skipped. totalCount is the x-value
        // count of the same BarData, so every series gets the same bar spacing.
        if (entitylist != null && !entitylist.isEmpty()) {
            for (int i = 0; i < entitylist.size(); i++) {
                ChartPageDataEntity.ChartDataEntity entity = entitylist.get(i);
                if (entity == null || entity.getLegendEntity() == null) {
                    continue;
                }
                // The unit-key match decides both the axis and the scale: matching series are
                // divided by leftScale, all others by rightScale.
                if (entity.getLegendEntity().getUnitKey() == leftUnitKey) {
                    int totalCount = barData.getXValCount();
                    BarDataSet barDataSet = createBarDataSet(entity.getChartPointerDatas(), entity.getLegendEntity(), leftScale, totalCount, YAxis.AxisDependency.LEFT);
                    barData.addDataSet(barDataSet);
                } else {
                    setBarLineChartRightAxis(true);
                    int totalCount = barData.getXValCount();
                    BarDataSet barDataSet = createBarDataSet(entity.getChartPointerDatas(), entity.getLegendEntity(), rightScale, totalCount, YAxis.AxisDependency.RIGHT);
                    barData.addDataSet(barDataSet);
                }
            }
        }
        // Data is attached before the axis bounds are set; the later notifyDataSetChanged makes
        // the chart use both together.
        setData(barData);
        // 单位键7为温度，按设置换算为华氏度
        if (leftUnitKey == 7) {
            // Zeroing the scale keeps the temperature bounds undivided. The preference defaults to
            // 1, and only the value 2 converts the bounds to Fahrenheit.
            leftScale = 0;
            int tempUnit = SharedPrefUtil.getInt(MyApplication.getAppContext(), SharedPreKey.TEMP_UNIT, 1);
            if (tempUnit == 2) {
                yLeftMax = TempChangeUtil.degreeCtoF(yLeftMax);
                yLeftMin = TempChangeUtil.degreeCtoF(yLeftMin);
            }
        }
        // Bounds are divided to 8 decimal places to match the scaled bar values: a max of 12000
        // with scale 1000 becomes 12.
        if (leftScale != 0) {
            yLeftMax = BigDecimalUtil.divide(yLeftMax, leftScale, 8);
            yLeftMin = BigDecimalUtil.divide(yLeftMin, leftScale, 8);
        }
        //左侧Y轴的最大、最小值放大为原来的5/4
        if (yLeftMax <= 0) {
            // A max of 0 or less becomes 2. Otherwise the max is multiplied by 5 and divided by 4,
            // so 12 becomes 15.
            getAxisLeft().setAxisMaxValue(2f);
        } else {
            getAxisLeft().setAxisMaxValue(BigDecimalUtil.divide(BigDecimalUtil.multiplyFloat(yLeftMax, 5f), 4f));
        }
        // A min of 0 or more pins the axis at 0; a negative min gets the same 5/4 stretch, so -8
        // becomes -10.
        if (yLeftMin >= 0) {
            getAxisLeft().setAxisMinValue(0f);
        } else {
            getAxisLeft().setAxisMinValue(BigDecimalUtil.divide(BigDecimalUtil.multiplyFloat(yLeftMin, 5f), 4f));
        }

        // The right axis repeats the left-axis temperature and scale steps using its own key,
        // scale and bounds.
        if (rightUnitKey == 7) {
            rightScale = 0;
            int tempUnit = SharedPrefUtil.getInt(MyApplication.getAppContext(), SharedPreKey.TEMP_UNIT, 1);
            if (tempUnit == 2) {
                yRightMax = TempChangeUtil.degreeCtoF(yRightMax);
                yRightMin = TempChangeUtil.degreeCtoF(yRightMin);
            }
        }
        if (rightScale != 0) {
            yRightMax = BigDecimalUtil.divide(yRightMax, rightScale, 8);
            yRightMin = BigDecimalUtil.divide(yRightMin, rightScale, 8);
        }

        if (yRightMax <= 0) {
            getAxisRight().setAxisMaxValue(2f);
        } else {
            // Here the stretch factor is 1.3333 rather than an exact 5/4, so a max of 9 becomes
            // 11.9997.
            getAxisRight().setAxisMaxValue(BigDecimalUtil.multiplyFloat(yRightMax, 1.3333f));
        }
        if (yRightMin >= 0) {
            getAxisRight().setAxisMinValue(0f);
        } else {
            getAxisRight().setAxisMinValue(BigDecimalUtil.multiplyFloat(yRightMin, 1.3333f));
        }
        // Sets the visible range to the whole x-axis maximum so every bar fits without scrolling.
        // notifyDataSetChanged then recomputes the chart from the new data, and invalidate redraws
        // it.
        setVisibleXRangeMaximum(mXAxis.getAxisMaximum());
        notifyDataSetChanged();
        invalidate();
    }


    /**
     * Turns model points into bar entries for one series. dataList must not be null, since its
     * size is read directly. A null legend falls back to barColorRes and leftUnitKey.
     */
    private BarDataSet createBarDataSet(List<? extends ChartModelImpl> dataList, ChartLegendEntity legendEntity, float maxUnitValue, int totalCount, YAxis.AxisDependency axisDependency) {
        List<BarEntry> yVals = new ArrayList<>();
        int barColorResInner = barColorRes;
        int unitKey = leftUnitKey;
        if (legendEntity != null) {
            unitKey = legendEntity.getUnitKey();
            barColorResInner = legendEntity.getColorRes();
        }
        for (int i = 0; i < dataList.size(); i++) {
            float yVal = dataList.get(i).getYValue();
            // 柱高使用换算后的温度，数据实体保留原始值
            float yShowVal = yVal;
            if (unitKey == 7) {
                // The temperature preference is read again for each point; it uses the same
                // default of 1, and only 2 means Fahrenheit.
                int tempUnit = SharedPrefUtil.getInt(MyApplication.getAppContext(), SharedPreKey.TEMP_UNIT, 1);
                if (tempUnit == 2) {
                    yShowVal = TempChangeUtil.degreeCtoF(yVal);
                }
            }
            // The unit label is derived from the maximum of the whole list, so it is the same for
            // every point in the series.
            String showKWUnit = UnitUtil.parseUnitFromUnitKey(ChartUtil.getMaxValue(dataList), unitKey, mContext);
            // A non-zero scale divides the shown value to 2 decimals: 2500 with scale 1000 gives a
            // bar height of 2.5. With 0, the shown value is used unchanged. Either way the
            // attached ChartBarDataEntity keeps the raw yVal, the scale and the unit for the
            // marker.
            if (maxUnitValue != 0) {
                float yUnitValue = BigDecimalUtil.divide(yShowVal, maxUnitValue, 2);
                // An x index of -1 means the point has none, so its position in the list is used
                // instead; otherwise the point's own index places the bar.
                if (dataList.get(i).getXIndex() == -1) {
                    BarEntry barEntry = new BarEntry(yUnitValue, i, new ChartBarDataEntity(dataList.get(i).getXValue(), yVal, maxUnitValue, unitKey, showKWUnit, (legendEntity == null ? "" : legendEntity.getText()), dataList.get(i).isValid(), dataList.get(i).getYOriginalValue()));
                    yVals.add(barEntry);
                } else {
                    BarEntry barEntry = new BarEntry(yUnitValue, dataList.get(i).getXIndex(), new ChartBarDataEntity(dataList.get(i).getXValue(), yVal, maxUnitValue, unitKey, showKWUnit, (legendEntity == null ? "" : legendEntity.getText()), dataList.get(i).isValid(), dataList.get(i).getYOriginalValue()));
                    yVals.add(barEntry);
                }
            } else {
                if (dataList.get(i).getXIndex() == -1) {
                    BarEntry barEntry = new BarEntry(yShowVal, i, new ChartBarDataEntity(dataList.get(i).getXValue(), yVal, maxUnitValue, unitKey, showKWUnit, (legendEntity == null ? "" : legendEntity.getText()), dataList.get(i).isValid(), dataList.get(i).getYOriginalValue()));
                    yVals.add(barEntry);
                } else {
                    BarEntry barEntry = new BarEntry(yShowVal, dataList.get(i).getXIndex(), new ChartBarDataEntity(dataList.get(i).getXValue(), yVal, maxUnitValue, unitKey, showKWUnit, (legendEntity == null ? "" : legendEntity.getText()), dataList.get(i).isValid(), dataList.get(i).getYOriginalValue()));
                    yVals.add(barEntry);
                }
            }
        }
        // The base builder sets shared options, then its default color is replaced with the
        // legend's color or the fallback.
        BarDataSet barDataSet = createBarDataSet(yVals, totalCount, axisDependency);
        barDataSet.setColor(mContext.getResources().getColor(barColorResInner));
        return barDataSet;
    }

    /**
     * updatePageDatas later reads this axis maximum to set the visible x range, so it needs to be
     * set before that call.
     */
    public void setXAxisMax(int maxxvalue) {
        mXAxis.setAxisMaxValue(maxxvalue);
    }

    /**
     * updatePageDatas overwrites both maximums from the page data before reading them.
     */
    public void setyLeftMax(float yMax) {
        this.yLeftMax = yMax;
    }

    public void setyRightMax(float yRightMax) {
        this.yRightMax = yRightMax;
    }

    /**
     * Returns the minimum as last processed by updatePageDatas, which means after any Fahrenheit
     * conversion and division by the scale.
     */
    public float getyLeftMin() {
        return yLeftMin;
    }

    public float getyRightMin() {
        return yRightMin;
    }

    /**
     * Returns the view's current width, which is 0 until the view has been laid out.
     */
    public int getChartViewWidth() {
        return getWidth();
    }
}
