/*
 * Fills a fixed four-line tooltip for single-series line and bar charts: a date line, a value
 * line, a second value line that is always hidden, and an optional weather line. refreshContent
 * branches on the chart's concrete type. It takes the value and label from the highlighted entry's
 * ChartBarDataEntity and looks up the weather by a key derived from the entry's x index.
 * Horizontal placement matches the multi-series marker, but the vertical placement is a different
 * fixed one.
 */
package com.draradex.solarmanpro.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.util.SparseArray;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.draradex.solarmanpro.bean.chart.ChartBarDataEntity;
import com.draradex.solarmanpro.constant.ChartDateType;
import com.draradex.solarmanpro.help.ChartHelper;
import com.draradex.solarmanpro.help.WeatherHelper;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.UnitUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class ChartMarkerView extends MarkerView {

    /**
     * The four text views are resolved once from tv_1 to tv_4, so the layout must provide
     * SubTextViews with those ids.
     */
    private SubTextView tvDateTime;
    private SubTextView tvContent1;
    private SubTextView tvContent2;
    private SubTextView tvWeather;
    /**
     * The chart that decides the refreshContent branch. For any other chart type, only tvContent2
     * is hidden and the earlier texts stay.
     */
    private Chart mChart;
    private Entry entity;

    public ChartMarkerView(Context context, int layoutResource, Chart mChart) {
        super(context, layoutResource);
        this.mChart = mChart;
        tvDateTime = (SubTextView) findViewById(R.id.tv_1);
        tvContent1 = (SubTextView) findViewById(R.id.tv_2);
        tvContent2 = (SubTextView) findViewById(R.id.tv_3);
        tvWeather = (SubTextView) findViewById(R.id.tv_4);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        this.entity = e;
        // The second value line is hidden on every refresh and never filled.
        tvContent2.setVisibility(GONE);
        final int offset = this.entity.getXIndex();
        if (mChart instanceof SingleDataLineChart) {
            String valueFormat = ((SingleDataLineChart) mChart).getValueFormat();
            // When the entry has no ChartBarDataEntity, the date and value lines keep whatever the
            // previous highlight set.
            if (e.getData() instanceof ChartBarDataEntity && e.getData() != null) {
                ChartBarDataEntity data = (ChartBarDataEntity) e.getData();
                tvDateTime.setText(StringUtil.formatStr(data.getDateStr()));
                // Unlike the multi-series marker, validity does not compare x indices, because the
                // value comes from the highlighted entry itself.
                boolean isValid = data.isValid();
                String typeValue = data.getTypeValue();
                if (!StringUtil.isStringValueValid(typeValue)) {
                    typeValue = ((SingleDataLineChart) mChart).getSingleTypeValue();
                }
                if (StringUtil.isStringValueValid(typeValue)) {
                    if (isValid) {
                        tvContent1.setText(String.format(getContext().getResources().getString(R.string.chart_view_format_text1), typeValue, UnitUtil.parseValueWithUnitFromUnitKey(valueFormat
                                , data.getOriginalValue(), data.getUnitKey(), getContext())));
                    } else {
                        tvContent1.setText(String.format(getContext().getResources().getString(R.string.chart_view_format_text1), typeValue, "--"));
                    }
                } else {
                    if (isValid) {
                        tvContent1.setText(UnitUtil.parseValueWithUnitFromUnitKey(valueFormat
                                , data.getOriginalValue(), data.getUnitKey(), getContext()));
                    } else {
                        tvContent1.setText("--");
                    }
                }
            }
            tvDateTime.setTextColor(getResources().getColor(com.draradex.rxwidget.R.color.white));
            tvContent1.setTextColor(getResources().getColor(com.draradex.rxwidget.R.color.white));
            tvContent2.setTextColor(getResources().getColor(com.draradex.rxwidget.R.color.white));
            tvWeather.setTextColor(getResources().getColor(com.draradex.rxwidget.R.color.white));
            // The weather key is the x index divided by 3600 using integer division, so 7300 maps
            // to key 2.
            int index = offset / 3600;
            SparseArray<String> weatherArray = ((SingleDataLineChart) mChart).getWeatherArray();
            // The weather line is shown only when weather is enabled and the array is non-empty. A
            // missing key still shows the line, with "--".
            if (((SingleDataLineChart) mChart).isShowWeather() && weatherArray != null && weatherArray.size() != 0) {
                tvWeather.setVisibility(VISIBLE);
                if (weatherArray.get(index) != null) {
                    tvWeather.setText(String.format(getContext().getResources().getString(R.string.chart_view_format_text1), ChartHelper.parseLegendTextByTypeAndDateType(getContext(), 10, ChartDateType.DAY), WeatherHelper.getWeatherDesc(getContext(), weatherArray.get(index))));
                } else {
                    tvWeather.setText(String.format(getContext().getResources().getString(R.string.chart_view_format_text1), ChartHelper.parseLegendTextByTypeAndDateType(getContext(), 10, ChartDateType.DAY), "--"));
                }
            } else {
                tvWeather.setVisibility(GONE);
            }
        } else if (mChart instanceof SingleDataBarChart) {
            String valueFormat = ((SingleDataBarChart) mChart).getValueFormat();
            if (e.getData() instanceof ChartBarDataEntity && e.getData() != null) {
                ChartBarDataEntity data = (ChartBarDataEntity) e.getData();
                tvDateTime.setText(StringUtil.formatStr(data.getDateStr()));
                // Only the bar branch forces the date line visible; the line branch leaves its
                // visibility untouched.
                tvDateTime.setVisibility(VISIBLE);
                boolean isValid = data.isValid();
                String typeValue = data.getTypeValue();
                if (!StringUtil.isStringValueValid(typeValue)) {
                    typeValue = ((SingleDataBarChart) mChart).getSingleTypeValue();
                }
                if (StringUtil.isStringValueValid(typeValue)) {
                    if (isValid) {
                        tvContent1.setText(String.format(getContext().getResources().getString(R.string.chart_view_format_text1), typeValue, UnitUtil.parseValueWithUnitFromUnitKey(valueFormat
                                , data.getOriginalValue(), data.getUnitKey(), getContext())));
                    } else {
                        tvContent1.setText(String.format(getContext().getResources().getString(R.string.chart_view_format_text1), typeValue, "--"));
                    }
                } else {
                    if (isValid) {
                        tvContent1.setText(UnitUtil.parseValueWithUnitFromUnitKey(valueFormat
                                , data.getOriginalValue(), data.getUnitKey(), getContext()));
                    } else {
                        tvContent1.setText("--");
                    }
                }
            }
            tvDateTime.setTextColor(getResources().getColor(com.draradex.rxwidget.R.color.white));
            tvContent1.setTextColor(getResources().getColor(com.draradex.rxwidget.R.color.white));
            tvContent2.setTextColor(getResources().getColor(com.draradex.rxwidget.R.color.white));
            tvWeather.setTextColor(getResources().getColor(com.draradex.rxwidget.R.color.white));
            // The bar weather key is one past the x index, so index 0 reads key 1. Its label uses
            // the MONTH date type.
            int index = offset + 1;
            SparseArray<String> weatherArray = ((SingleDataBarChart) mChart).getWeatherArray();
            if (((SingleDataBarChart) mChart).isShowWeather() && weatherArray != null && weatherArray.size() != 0) {
                tvWeather.setVisibility(VISIBLE);
                if (weatherArray.get(index) != null) {
                    tvWeather.setText(String.format(getContext().getResources().getString(R.string.chart_view_format_text1), ChartHelper.parseLegendTextByTypeAndDateType(getContext(), 10, ChartDateType.MONTH), WeatherHelper.getWeatherDesc(getContext(), weatherArray.get(index))));
                } else {
                    tvWeather.setText(String.format(getContext().getResources().getString(R.string.chart_view_format_text1), ChartHelper.parseLegendTextByTypeAndDateType(getContext(), 10, ChartDateType.MONTH), "--"));
                }
            } else {
                tvWeather.setVisibility(GONE);
            }
        }
    }

    //获取x轴平移的距离
    @Override
    public int getXOffset(float xpos) {
        // Same clamping as the multi-series marker: pinned to x 0 near the left, centred in the
        // middle, and ending 20 dp past the point when centring would cross the chart's right
        // edge.
        final int right = mChart.getRight();
        if (xpos > getWidth() / 2F) {
            if (xpos + getWidth() / 2F > right) {
                return -getWidth() + MeasureUtil.dip2px(getContext(), 20);
            } else {
                return -(getWidth() / 2);
            }
        } else {
            return (int) -xpos;
        }

    }

    // 获取y轴平移的距离
    @Override
    public int getYOffset(float ypos) {
        return 0;
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        final float x = posX + getXOffset(posX);
        // Vertical placement ignores posY: half the marker's height minus 40 pixels from the top.
        // For example, a 120 px tall marker is drawn at y 20.
        final float y = (getHeight() / 2F) - 40;
        // The shift applies only to this draw and is undone right after, leaving the canvas as the
        // chart left it.
        canvas.translate(x, y);
        draw(canvas);
        canvas.translate(-x, -y);
    }

}
