/*
 * Draws one or two groups of line series on a fixed-x line chart, with a left Y axis and an
 * optional right Y axis for series whose unit differs from the left one. The constructor applies
 * chart, gesture and axis styling once. Callers then set style defaults or a legend entity and
 * call updatePageDatas with a page entity and the x labels. That method clears the chart, turns
 * each data entity's points into scaled entries through the two private createLineDataSet
 * overloads, sends each series to an axis by unit key, and then sets both axes' bounds from the
 * page's max and min. A single tap is mapped to the nearest entry and passed to the registered
 * ChartGuestListener.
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
import com.draradex.solarmanpro.bean.chart.ChartDayEntity;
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

public class MultipleDataLineChart extends XFixedLineChart {

    /**
     * Receives the entry picked by a single tap; while it is null, taps are resolved but nothing
     * is reported.
     */
    private ChartGuestListener chartGuestListener;
    /**
     * Default fill, circle and colour settings, used for a series only when it has no legend
     * entity; initLineChartRes and the setters change them.
     */
    private boolean enableFill = true;
    private boolean enableCircle = true;
    private int dataLineColorRes;
    private int fillColorRes;
    private int circleColorRes;
    /**
     * Circle sizes are applied to every series, whether its other style values come from a legend
     * entity or from these defaults.
     */
    private float circleRadius = 3;
    private float circleHoleRadius = 1.5f;
    /**
     * Passed unchanged to each XFixedLineDataSet constructor, so it must be set before
     * updatePageDatas builds the series.
     */
    private int xIndexCompareSkip;
    /**
     * -1 or 0 means no fill drawable, since only positive resource ids are loaded.
     */
    private int fillDrawableRes = -1;
    private Context mContext;
    //是否是多个相同单位的曲线
    private boolean enableMutilLine = false;
    /**
     * A series whose legend unit key equals leftUnitKey goes on the left axis; any other key goes
     * on the right. Both keys are overwritten from the page entity on every update.
     */
    private int leftUnitKey = 99;
    private int rightUnitKey = 99;
    /**
     * Divisors for plotted values and axis bounds; 0 means no division is done.
     */
    private float leftScale = 1;
    private float rightScale = 1;
    /**
     * Raw bounds copied from the page entity, then converted and scaled in place by
     * updatePageDatas before they set the axis ranges.
     */
    private float yLeftMax = -1;
    private float yRightMax = -1;
    private float yLeftMin = -1;
    private float yRightMin = -1;
    //是否显示天气信息
    private boolean isShowWeather = false;
    private String singleTypeValue = "";
    /**
     * Held by reference, so clear() also empties the array that was passed to setWeatherArray.
     */
    private SparseArray<String> weatherArray;
    private String valueFormat = "#0.##";//数值最多保留两位小数

    /**
     * mContext must be assigned before the setup calls, because each of them reads colours,
     * strings or sizes through it.
     */
    public MultipleDataLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = getContext();
        setChartBaseProperty();
        setBarLineChartBaseProperty();
        setBarLineChartAxisProperty();
    }

    public void setOnChartGuestListener(ChartGuestListener chartGuestListener) {
        this.chartGuestListener = chartGuestListener;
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

    //圆点半径
    public void setCircleRadius(float circleRadius) {
        this.circleRadius = circleRadius;
    }

    //圆心半径
    public void setCircleHoleRadius(float circleHoleRadius) {
        this.circleHoleRadius = circleHoleRadius;
    }

    /**
     * Base styling: no description, an empty no-data text with a separate description string,
     * touch handling off, a marker view tied to this chart, the gesture listener, and a hidden
     * legend.
     */
    private void setChartBaseProperty() {
        //设置描述信息
        setDescription("");
        //设置额外的偏移(在图表底部)
        setExtraBottomOffset(10);
        //设置图表没数据或初始化时提示用户文本内容
        setNoDataText("");
        //获取或设置没数据时显示的描述文本。
        setNoDataTextDescription(mContext.getString(R.string.chart_no_data));
        //没有数据的时候显示字体颜色
        setNoDataTextColor(ContextCompat.getColor(mContext, R.color.chart_no_data_text_color));
        //启用/禁用整个图表的触摸干扰。
        setTouchEnabled(false);
        //禁用拖拽减速
        setDragDecelerationEnabled(false);
        //设置摩擦系数  触摸开始时，将这个系数*速度
        setDragDecelerationFrictionCoef(0.5f);
        //设置点击时候出现的对话框的视图
        setMarkerView(new ChartMarkerNewView(mContext, R.layout.multiple_data_chart_marker_layout, this));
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
                // The tap position is turned into a highlight. The listener is called with the
                // entry and its x index only when the highlight, the chart data and the entry for
                // that highlight all exist.
                Highlight highlight = getHighlightByTouchPoint(me.getX(), me.getY());
                if (highlight != null && mData != null && ((LineData) mData).getEntryForHighlight(highlight) != null) {
                    Entry entry = ((LineData) mData).getEntryForHighlight(highlight);
                    if (chartGuestListener != null) {
                        chartGuestListener.onValueSelected(entry, entry.getXIndex(), highlight);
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
        // The legend is checked for null before it is disabled.
        Legend legend = getLegend();
        if (legend != null) {
            legend.setEnabled(false);
        }
        //是否突出显示highlight的整个Bar
        setHighlightFullBarEnabled(false);
        // Tapping may highlight a point; highlighting while dragging is turned off in
        // setBarLineChartBaseProperty.
        setHighlightPerTapEnabled(true);
    }

    /**
     * Turns off drag, pinch, scaling and double-tap zoom so the chart keeps the range that
     * updatePageDatas computes; the draw listener only logs.
     */
    private void setBarLineChartBaseProperty() {
        //启用/禁用绘制顶部和底部边框
        setDrawBorders(false);
        //启用/禁用网格的背景
        setDrawGridBackground(true);
        //设置网格背景颜色
        setGridBackgroundColor(Color.WHITE);
        //启用/禁用图表的拖拽
        setDragEnabled(false);
        //设置是否启用pin图表操作
        setPinchZoom(false);
        //启用/禁用用两个手指scale图表（两个轴）
        setScaleEnabled(false);
        //启用/禁用用两个手指scale图表（x轴）
        setScaleXEnabled(false);
        //启用/禁用在y轴上用两个手指缩放图表
        setScaleYEnabled(false);
        //允许自动缩放或无自动缩放，当自动计算了一些minimum和maximum值 可以 回到最初值
        setAutoScaleMinMaxEnabled(false);
        //是否为双击放大
        setDoubleTapToZoomEnabled(false);
        setHighlightPerDragEnabled(false);
        //设置绘制监听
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
     * The left axis uses MyYAxisValueFormatter with digit grouping and up to two decimals, rounded
     * down. The right axis starts disabled and is enabled only by setBarLineChartRightAxis(true).
     */
    private void setBarLineChartAxisProperty() {
        //获取X轴
        XAxis xAxis = getXAxis();
        //设置X轴是否绘制
        xAxis.setEnabled(true);
        //设置X轴标签的位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置标签之间的间隔
        xAxis.setSpaceBetweenLabels(1);
        //避免第一个和最后一个标签被裁剪
        xAxis.setAvoidFirstLastClipping(true);
        //可视化X轴标签
        xAxis.setDrawLabels(true);
        //设置X轴的标签的字体颜色
        xAxis.setTextColor(ContextCompat.getColor(mContext, R.color.chart_x_label_text_color));
        //设置X轴标签字体的大小
        xAxis.setTextSize(getResources().getInteger(R.integer.chart_x_axis_text_size));
        //不绘制X轴网格线
        xAxis.setDrawGridLines(false);
        //设置X轴网格线颜色
        xAxis.setGridColor(ContextCompat.getColor(mContext, R.color.chart_x_grid_line_color));
        //设置X轴线可见
        xAxis.setDrawAxisLine(true);
        //设置X轴线颜色
        xAxis.setAxisLineColor(ContextCompat.getColor(mContext, R.color.chart_x_axis_line_color));
        //设置X轴线宽
        xAxis.setAxisLineWidth(1f);

        // This minimum is only a starting value; updatePageDatas sets it again on every call.
        getAxisLeft().setAxisMinValue(0);//设置最小值

        //设置y轴标签的位置
        getAxisLeft().setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        YAxis axisLeft = getAxisLeft();
        //设置标签的格式化工具
        axisLeft.setValueFormatter(new MyYAxisValueFormatter("###,###,###,##0.##", RoundingMode.DOWN));
        //可视化Y轴标签
        axisLeft.setDrawLabels(true);
        //设置Y轴标签的字体颜色
        axisLeft.setTextColor(ContextCompat.getColor(mContext, R.color.chart_y_label_text_color));
        //设置Y轴标签的字体大小
        axisLeft.setTextSize(getResources().getInteger(R.integer.chart_y_axis_text_size));
        //设置Y轴线的可视化
        axisLeft.setDrawAxisLine(false);
        //设置Y轴线的宽度
        axisLeft.setAxisLineWidth(1f);
        //设置y 轴 线的  颜色
        axisLeft.setAxisLineColor(ContextCompat.getColor(mContext, R.color.chart_y_axis_line_color));
        axisLeft.setDrawLimitLinesBehindData(false);
        //设置网格的可视化
        axisLeft.setDrawGridLines(true);
        //设置网格中横线的颜色
        axisLeft.setGridColor(ContextCompat.getColor(mContext, R.color.chart_y_grid_line_color));
        //设置网格线的宽度
        axisLeft.setGridLineWidth(1f);
        //启用网格虚线
        axisLeft.enableGridDashedLine(2.0f, 2.0f, 0.0f);

        getAxisRight().setEnabled(false);
    }

    /**
     * Styles the right axis like the left one, except that it draws no grid lines, so the grid
     * follows the left scale. updatePageDatas calls it with false at the start of every update and
     * with true for each series that falls on the right.
     */
    private void setBarLineChartRightAxis(boolean isEnabled) {
        if (isEnabled) {
            YAxis axisRight = getAxisRight();
            axisRight.setEnabled(true);
            axisRight.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            axisRight.setValueFormatter(new MyYAxisValueFormatter("###,###,###,##0.##", RoundingMode.DOWN));
            axisRight.setDrawLabels(true);
            axisRight.setTextColor(ContextCompat.getColor(mContext, R.color.chart_y_label_text_color));
            axisRight.setTextSize(getResources().getInteger(R.integer.chart_y_axis_text_size));
            axisRight.setDrawAxisLine(false);
            axisRight.setAxisLineWidth(1f);
            axisRight.setAxisLineColor(ContextCompat.getColor(mContext, R.color.chart_y_axis_line_color));
            axisRight.setDrawLimitLinesBehindData(false);
            axisRight.setDrawGridLines(false);
            axisRight.setGridColor(ContextCompat.getColor(mContext, R.color.chart_y_grid_line_color));
            axisRight.setGridLineWidth(1f);
            axisRight.enableGridDashedLine(2.0f, 2.0f, 0.0f);
        } else {
            getAxisRight().setEnabled(false);
        }

    }

    /**
     * 设置Y轴坐标数量
     *
     * @param count 坐标数量
     */
    public void setYAxisLabelCount(int count) {
        setYAxisLabelCount(count, false);
    }

    /**
     * 设置Y轴坐标数量
     *
     * @param count 坐标数量
     * @param force 是否强制使用该数量
     */
    public void setYAxisLabelCount(int count, boolean force) {
        // The same count goes to both axes, so left and right labels line up when both are shown.
        getAxisLeft().setLabelCount(count, force);
        getAxisRight().setLabelCount(count, force);
    }

    /**
     * 根据x轴值创建折线数据
     */
    private LineData createLineData(List<XEntry> lists) {

        LineData lineData = new LineData(lists);
        //设置是否显示值
        lineData.setDrawValues(false);
        return lineData;
    }


    /**
     * 创建一条折线
     */
    private XFixedLineDataSet createLineDataSet(List<Entry> lists, String title, YAxis.AxisDependency axisDependency) {
        // create a dataset and give it a type
        XFixedLineDataSet lineDataSet = new XFixedLineDataSet(lists, title, xIndexCompareSkip);
        //设置折线的颜色
        lineDataSet.setColor(mContext.getResources().getColor(com.draradex.configlib.R.color.title_bg_color));
        //设置是否显示值
        lineDataSet.setDrawValues(false);
        //设置是否标记选中点
        lineDataSet.setHighlightEnabled(true);
        //设置该值依赖的左轴还是右轴
        if (axisDependency == null) {
            axisDependency = YAxis.AxisDependency.LEFT;
        }
        lineDataSet.setAxisDependency(axisDependency);
        //设置是否显示
        lineDataSet.setVisible(true);
        //设置是否画竖线
        lineDataSet.setDrawVerticalHighlightIndicator(true);
        //设置不画横线
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        //设置竖线宽度
        lineDataSet.setHighlightLineWidth(1f);
        //设置标记选中竖线的线的颜色
        lineDataSet.setHighLightColor(mContext.getResources().getColor(R.color.chart_marker_color));

        // Fill is on here; the other overload sets it again from the series' enableFill value.
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFillAlpha(20);
        lineDataSet.setFillColor(mContext.getResources().getColor(com.draradex.configlib.R.color.title_bg_color));

        lineDataSet.setLineWidth(1f);
        lineDataSet.setCircleColor(mContext.getResources().getColor(com.draradex.configlib.R.color.title_bg_color));
        lineDataSet.setCircleRadius(circleRadius);
        lineDataSet.setCircleHoleRadius(circleHoleRadius);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setDrawCircleHole(false);
        /**设置曲线的立方密度*/
        lineDataSet.setCubicIntensity(0.05f);
        //启用/禁用Spline模式
        lineDataSet.setDrawCubic(false);
        return lineDataSet;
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

    public int getFillDrawableRes() {
        return fillDrawableRes;
    }

    public void setFillDrawableRes(int fillDrawableRes) {
        this.fillDrawableRes = fillDrawableRes;
    }

    public void setxIndexCompareSkip(int xIndexCompareSkip) {
        this.xIndexCompareSkip = xIndexCompareSkip;
    }

    /**
     * Rebuilds the chart from one page. clear() and hiding the right axis run first, so a null
     * page or a null x list leaves an empty chart instead of the previous data. Axis bounds are
     * set after setData, and notifyDataSetChanged then recalculates the chart with them.
     */
    public void updatePageDatas(ChartPageDataEntity chartPageDataEntity, List<XEntry> listXValue) {
        //清除所有
        clear();
        setBarLineChartRightAxis(false);
        if (chartPageDataEntity == null) {
            return;
        }

        if (listXValue == null) {
            return;
        }

        // Unit keys, scales and bounds from the page replace the previous page's values in the
        // fields, which the series builder also reads.
        leftUnitKey = chartPageDataEntity.getLeftUnitKey();
        rightUnitKey = chartPageDataEntity.getRightUnitKey();
        leftScale = chartPageDataEntity.getLeftScale();
        rightScale = chartPageDataEntity.getRightScale();
        yLeftMax = chartPageDataEntity.getLeftMax();
        yRightMax = chartPageDataEntity.getRightMax();
        yLeftMin = chartPageDataEntity.getLeftMin();
        yRightMin = chartPageDataEntity.getRightMin();

        XFixedLineDataSet xFixedLineDataSet;
        LineData lineData = createLineData(listXValue);

        List<ChartPageDataEntity.ChartDataEntity> listChartDataEntity = chartPageDataEntity.getEntities();
        if (listChartDataEntity != null && !listChartDataEntity.isEmpty()) {
            for (int i = 0; i < listChartDataEntity.size(); i++) {
                ChartPageDataEntity.ChartDataEntity chartDataEntity = listChartDataEntity.get(i);
                // A data entity without a legend entity is skipped, because the axis choice needs
                // its unit key.
                if (chartDataEntity != null && chartDataEntity.getLegendEntity() != null) {
                    // Example: with leftUnitKey 3, series with keys 3, 3 and 5 put two series on
                    // the left and one on the right, and the right axis is enabled.
                    if (chartDataEntity.getLegendEntity().getUnitKey() == leftUnitKey) {
                        xFixedLineDataSet = createLineDataSet("", chartDataEntity.getChartPointerDatas(),
                                chartDataEntity.getLegendEntity(), leftScale, YAxis.AxisDependency.LEFT);
                        lineData.addDataSet(xFixedLineDataSet);
                    } else {
                        //第2根曲线的单位与第1跟不一样，说明右侧也是设置可视化了
                        setBarLineChartRightAxis(true);
                        xFixedLineDataSet = createLineDataSet("", chartDataEntity.getChartPointerDatas(),
                                chartDataEntity.getLegendEntity(), rightScale, YAxis.AxisDependency.RIGHT);
                        lineData.addDataSet(xFixedLineDataSet);
                    }
                }
            }
        }

        setData(lineData);

        //单位为温度
        if (leftUnitKey == 7) {
            // Setting the scale to 0 skips the division below, so temperature bounds stay in
            // degrees. The series were already built with the page's scale.
            leftScale = 0;
            // The preference defaults to 1 when it is not set; only 2 triggers the conversion,
            // which matches the per-point conversion in createLineDataSet.
            int unitKey = SharedPrefUtil.getInt(MyApplication.getAppContext(), SharedPreKey.TEMP_UNIT, 1);
            if (unitKey == 2) {//温度用华氏度
                yLeftMax = TempChangeUtil.degreeCtoF(yLeftMax);
                yLeftMin = TempChangeUtil.degreeCtoF(yLeftMin);
            }
        }
        // Bounds are divided by the same scale as the plotted values, to eight decimals, so both
        // use one unit; for example, a max of 4500 with scale 1000 gives 4.5.
        if (leftScale != 0) {
            yLeftMax = BigDecimalUtil.divide(yLeftMax, leftScale, 8);
            yLeftMin = BigDecimalUtil.divide(yLeftMin, leftScale, 8);
        }
        // A positive max is multiplied by 1.3333 to leave room at the top, so 4.5 gives about 6.0.
        // A max of zero or below gives a fixed top of 2, so an empty or all-zero page still has a
        // range.
        if (yLeftMax <= 0) {
            getAxisLeft().setAxisMaxValue(2.0f);
        } else {
            getAxisLeft().setAxisMaxValue(BigDecimalUtil.multiplyFloat(yLeftMax, 1.3333f));
        }
        // A minimum of zero or more pins the axis at 0; a negative one gets the same 1.3333
        // margin, so -3 becomes about -4.
        if (yLeftMin >= 0) {
            getAxisLeft().setAxisMinValue(0);
        } else {
            getAxisLeft().setAxisMinValue(BigDecimalUtil.multiplyFloat(yLeftMin, 1.3333f));
        }

        // The right axis repeats the left-axis steps with its own unit key, scale and bounds. They
        // are applied even when the right axis stays disabled.
        if (rightUnitKey == 7) {
            rightScale = 0;
            int unitKey = SharedPrefUtil.getInt(MyApplication.getAppContext(), SharedPreKey.TEMP_UNIT, 1);
            if (unitKey == 2) {//温度用华氏度
                yRightMax = TempChangeUtil.degreeCtoF(yRightMax);
                yRightMin = TempChangeUtil.degreeCtoF(yRightMin);
            }
        }
        if (rightScale != 0) {
            yRightMax = BigDecimalUtil.divide(yRightMax, rightScale, 8);
            yRightMin = BigDecimalUtil.divide(yRightMin, rightScale, 8);
        }
        if (yRightMax <= 0) {
            getAxisRight().setAxisMaxValue(2.0f);
        } else {
            getAxisRight().setAxisMaxValue(BigDecimalUtil.multiplyFloat(yRightMax, 1.3333f));
        }
        if (yRightMin >= 0) {
            getAxisRight().setAxisMinValue(0);
        } else {
            getAxisRight().setAxisMinValue(BigDecimalUtil.multiplyFloat(yRightMin, 1.3333f));
        }

        // Caps the visible x range at the current x-axis maximum, so the whole axis is shown at
        // once.
        setVisibleXRangeMaximum(mXAxis.getAxisMaximum());
        notifyDataSetChanged();

        invalidate();
    }

    /**
     * Turns one list of chart points into a styled series. Style starts from the field defaults
     * and is replaced by the legend entity when one is given; unitKey falls back to leftUnitKey.
     * Each Entry stores the plotted value and a ChartBarDataEntity that keeps the unscaled value,
     * unit, scale, legend text, validity and time for the marker.
     */
    private XFixedLineDataSet createLineDataSet(String title, List<? extends ChartModelImpl> chartPointerDatas,
                                                ChartLegendEntity chartLegendEntity, float scale, YAxis.AxisDependency axisDependency) {
        int unitKey = leftUnitKey;
        List<Entry> entryList = new ArrayList<>();
        boolean enableFill = this.enableFill;
        boolean enableCircle = this.enableCircle;
        int dataLineColorRes = this.dataLineColorRes;
        int fillColorRes = this.fillColorRes;
        int circleColorRes = this.circleColorRes;
        int fillDrawableRes = this.fillDrawableRes;
        if (chartLegendEntity != null) {
            unitKey = chartLegendEntity.getUnitKey();
            dataLineColorRes = chartLegendEntity.getColorRes();
            fillColorRes = chartLegendEntity.getColorRes();
            circleColorRes = chartLegendEntity.getColorRes();
            enableFill = chartLegendEntity.isEnableFill();
            enableCircle = chartLegendEntity.isEnableCircle();
            fillDrawableRes = chartLegendEntity.getFillDrawableRes();
        }
        for (int count = 0; count < chartPointerDatas.size(); count++) {
            float yValue = chartPointerDatas.get(count).getYValue();

            // The temperature preference is read for each point. Only the plotted value changes;
            // originalValue below still reads the raw getYValue.
            if (unitKey == 7) {
                //温度单位为华氏度时自行换算
                int unit = SharedPrefUtil.getInt(MyApplication.getAppContext(), SharedPreKey.TEMP_UNIT, 1);
                if (unit == 2) {//温度用华氏度
                    yValue = TempChangeUtil.degreeCtoF(yValue);
                }
            }

            if (chartPointerDatas.get(count).getXIndex() == -1) {
                //跳过没有x索引的数据
                continue;
            }

            // The unit label comes from the maximum of the whole list, not from the current point,
            // so every point in a series shows the same unit.
            String unit = UnitUtil.parseUnitFromUnitKey(ChartUtil.getMaxValue(chartPointerDatas), unitKey,
                    mContext);
            long startTime = 0;
            /*点击Marker 显示时间*/
            if (chartPointerDatas.get(count) instanceof ChartDayEntity) {
                ChartDayEntity chartDayEntity = (ChartDayEntity) chartPointerDatas.get(count);
                startTime = BigDecimalUtil.add(chartDayEntity.getStartTime(), chartDayEntity.getTime());
            }

            // Example: a yValue of 1500 with scale 1000 plots 1.5, rounded to two decimals; with
            // scale 0 the value is plotted as it is. Both branches store the same marker data.
            if (scale != 0) {
                float finalValue = BigDecimalUtil.divide(yValue, scale, 2);
                float originalValue = chartPointerDatas.get(count).getYValue();
                int xIndex = chartPointerDatas.get(count).getXIndex();
                String xValue = chartPointerDatas.get(count).getXValue();
                String legendText = chartLegendEntity == null ? "" : chartLegendEntity.getText();
                boolean isValid = chartPointerDatas.get(count).isValid();
                String yOriginalValue = chartPointerDatas.get(count).getYOriginalValue();
                ChartBarDataEntity barDataEntity = new ChartBarDataEntity(xValue, startTime,
                        originalValue, scale, unitKey, unit, legendText, isValid, yOriginalValue);

                entryList.add(new Entry(finalValue, xIndex, barDataEntity));
            } else {
                float originalValue = chartPointerDatas.get(count).getYValue();
                int xIndex = chartPointerDatas.get(count).getXIndex();
                String xValue = chartPointerDatas.get(count).getXValue();
                String legendText = chartLegendEntity == null ? "" : chartLegendEntity.getText();
                boolean isValid = chartPointerDatas.get(count).isValid();
                String yOriginalValue = chartPointerDatas.get(count).getYOriginalValue();
                ChartBarDataEntity barDataEntity = new ChartBarDataEntity(xValue, startTime, originalValue,
                        scale, unitKey, unit, legendText, isValid, yOriginalValue);

                entryList.add(new Entry(yValue, xIndex, barDataEntity));
            }
        }

        // Overrides the base style from the other overload: the line colour is always set, and the
        // fill colour only when fill is on.
        XFixedLineDataSet xFixedLineDataSet = createLineDataSet(entryList, title, axisDependency);
        xFixedLineDataSet.setColor(mContext.getResources().getColor(dataLineColorRes));
        if (enableFill) {
            xFixedLineDataSet.setFillColor(mContext.getResources().getColor(fillColorRes));
        }
        xFixedLineDataSet.setDrawFilled(enableFill);
        Drawable drawable = null;
        if (fillDrawableRes > 0) {
            drawable = mContext.getResources().getDrawable(fillDrawableRes);
        }

        // A loaded drawable is set in addition to the fill colour, and setDrawFilled above still
        // decides whether any fill is drawn.
        if (drawable != null) {
            xFixedLineDataSet.setFillDrawable(drawable);
        }

        // The circle colour is resolved only when circles are enabled. Circle holes follow the
        // same flag.
        if (enableCircle) {
            xFixedLineDataSet.setCircleColor(mContext.getResources().getColor(circleColorRes));
        }
        xFixedLineDataSet.setDrawCircleHole(enableCircle);
        xFixedLineDataSet.setDrawCircles(enableCircle);
        xFixedLineDataSet.setCircleRadius(circleRadius);
        xFixedLineDataSet.setCircleHoleRadius(circleHoleRadius);

        //数据集
        return xFixedLineDataSet;
    }

    /**
     * Sets a fixed x-axis bound; updatePageDatas reads the x-axis maximum when it limits the
     * visible range.
     */
    public void setXAxisMax(int maxValue) {
        mXAxis.setAxisMaxValue(maxValue);
    }

    public void setXAxisMin(int minValue) {
        mXAxis.setAxisMinValue(minValue);
    }

    public int getChartViewWidth() {
        return getWidth();
    }

    /**
     * Besides clearing the chart data, this also empties the weather labels; updatePageDatas calls
     * it before building a new page.
     */
    @Override
    public void clear() {
        super.clear();
        if (weatherArray != null) {
            weatherArray.clear();
        }
    }

    /**
     * Sets the style defaults and the left unit key from one legend entity; fillDrawableRes keeps
     * its value, and a null entity changes nothing. The next updatePageDatas call replaces
     * leftUnitKey with the page's value.
     */
    public void initLineChartRes(ChartLegendEntity chartLegendEntity) {
        if (chartLegendEntity != null) {
            leftUnitKey = chartLegendEntity.getUnitKey();
            dataLineColorRes = chartLegendEntity.getColorRes();
            fillColorRes = chartLegendEntity.getColorRes();
            circleColorRes = chartLegendEntity.getColorRes();
            enableFill = chartLegendEntity.isEnableFill();
            enableCircle = chartLegendEntity.isEnableCircle();
        }
    }
}
